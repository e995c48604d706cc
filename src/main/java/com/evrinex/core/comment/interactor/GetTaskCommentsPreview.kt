/*
 * Fetches the preview list of a task's comments; it takes no page and returns whatever the
 * repository yields, computed on the IO dispatcher.
 */
package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTaskCommentsPreview(private val repository: CommentRepository){

    suspend operator fun invoke(taskId: Long): ExecutionResult<List<Comment>> =
        withContext(Dispatchers.IO) {
            repository.getTaskCommentsPreview(taskId)
        }
}
