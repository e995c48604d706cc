/*
 * Passes a discussion id to the repository's likeDiscussion, switching first to the IO dispatcher,
 * and returns its ExecutionResult unchanged.
 */
package com.evrinex.core.like

import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeDiscussion(private val likesRepository: LikesRepository) {

    suspend operator fun invoke(discussionId: Long): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            likesRepository.likeDiscussion(discussionId)
        }
    }
}
