/*
 * Fetches one page of a discussion's comments by forwarding discussionId and page unchanged to the
 * repository and returning its result as is.
 */
package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiscussionComments(private val repository: CommentRepository) {

    suspend operator fun invoke(discussionId: Long, page: Int): ExecutionResult<List<Comment>> =
        withContext(Dispatchers.IO) {
            repository.getDiscussionComments(discussionId, page)
        }
}
