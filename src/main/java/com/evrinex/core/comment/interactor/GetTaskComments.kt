/*
 * Fetches one page of a task's comments by forwarding taskId and page unchanged to the repository
 * on the IO dispatcher and returning its result.
 */
package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTaskComments(private val repository: CommentRepository) {

    suspend operator fun invoke(taskId: Long, page: Int): ExecutionResult<List<Comment>> =
        withContext(Dispatchers.IO) {
            repository.getTaskComments(taskId, page)
        }
}
