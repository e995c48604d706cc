package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete a Comment.
 *
 * @property repository CommentRepository
 */
class DeleteComment(private val repository: CommentRepository) {
    /**
     * Executes the use case.
     *
     * @param commentId Identifier of the comment
     */
    suspend operator fun invoke(commentId: Long): ExecutionResult<Unit> =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so callers may invoke this from the main thread; any
            // failure is carried in the ExecutionResult.
            repository.deleteComment(commentId)
        }
}
