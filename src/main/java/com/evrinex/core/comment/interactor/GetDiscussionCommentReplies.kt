package com.evrinex.core.comment.interactor

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get discussion comment replies.
 *
 * @property repository repository
 */

class GetDiscussionCommentReplies(
    private val repository: CommentRepository,
) {
    /**
     * Executes the use case.
     *
     * @param discussionId Id of the discussion
     * @param parentHydraId Hydra id of the parent comment
     * @param page Page to load
     */
    suspend operator fun invoke(
        discussionId: Long,
        parentHydraId: String?,
        page: Int,
    ): ExecutionResult<List<Comment>> = withContext(Dispatchers.IO) {
        // Switches to the IO dispatcher so callers may suspend from the main thread. A null
        // parentHydraId and the page number go to the repository unchanged; this layer does no
        // validation.
        repository.getDiscussionCommentReplies(
            discussionId,
            parentHydraId,
            page,
        )
    }
}
