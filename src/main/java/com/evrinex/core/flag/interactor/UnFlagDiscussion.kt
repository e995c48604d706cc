/*
 * Removes a flag from a discussion by id; the repository call runs on the IO dispatcher and its
 * result passes straight back.
 */
package com.evrinex.core.flag.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.flag.repository.FlagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnFlagDiscussion(private val flagRepository: FlagRepository) {

    suspend operator fun invoke(discussionId: Long): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            flagRepository.unFlagDiscussion(discussionId)
        }
    }
}
