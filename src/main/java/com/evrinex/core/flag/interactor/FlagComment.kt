/*
 * Flags a comment by id with the given FlagBody, running the repository call on the IO dispatcher
 * and returning its ExecutionResult as is.
 */
package com.evrinex.core.flag.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.flag.repository.FlagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlagComment(private val flagRepository: FlagRepository) {

    suspend operator fun invoke(commentId: Long, body: FlagBody): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            flagRepository.flagComment(commentId, body)
        }
    }
}
