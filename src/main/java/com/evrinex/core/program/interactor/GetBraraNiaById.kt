/*
 * Fetches one BraraNia by id from TaskProgramsRepository and passes its ExecutionResult through
 * unchanged.
 */
package com.evrinex.core.program.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.program.repository.TaskProgramsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBraraNiaById(private val taskProgramsRepository: TaskProgramsRepository) {
    /**
     * The repository call runs on Dispatchers.IO, so the caller suspends rather than blocks while
     * it completes.
     */
    suspend fun execute(id: Long): ExecutionResult<BraraNia> = withContext(Dispatchers.IO) {
        return@withContext taskProgramsRepository.getBraraNiaById(id)
    }
}
