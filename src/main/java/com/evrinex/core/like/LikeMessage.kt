/*
 * Passes a message id to the repository's likeMessage, switching first to the IO dispatcher, and
 * returns its ExecutionResult unchanged.
 */
package com.evrinex.core.like

import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeMessage(private val likesRepository: LikesRepository) {

    suspend operator fun invoke(messageId: Long): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            likesRepository.likeMessage(messageId)
        }
    }
}
