/*
 * Fetches the list of flag reasons from the repository on the IO dispatcher, returning the
 * repository's ExecutionResult directly to the caller.
 */
package com.evrinex.core.flag.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.flag.model.FlagReason
import com.evrinex.core.flag.repository.FlagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFlagReasons(private val flagRepository: FlagRepository)  {

    suspend operator fun invoke(): ExecutionResult<List<FlagReason>> {
        return withContext(Dispatchers.IO) {
            flagRepository.getFlagReasons()
        }
    }
}
