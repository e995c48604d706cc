/*
 * Posts a comment to a discussion: discussionId and the request body go unchanged to the
 * repository on the IO dispatcher, and its single-Comment result comes back as is.
 */
package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.model.CommentRequestBody
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCommentToDiscussion(private val repository: CommentRepository){

    suspend operator fun invoke(discussionId: Long, body: CommentRequestBody): ExecutionResult<Comment> =
        withContext(Dispatchers.IO) {
            repository.sendCommentToDiscussion(discussionId, body)
        }
}
