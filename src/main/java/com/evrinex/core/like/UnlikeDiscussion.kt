/*
 * Passes a discussion id to the repository's unlikeDiscussion, switching first to the IO
 * dispatcher, and hands its ExecutionResult back unchanged.
 */
package com.evrinex.core.like

import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlikeDiscussion(private val likesRepository: LikesRepository) {

    suspend operator fun invoke(discussionId: Long): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            likesRepository.unlikeDiscussion(discussionId)
        }
    }
}
