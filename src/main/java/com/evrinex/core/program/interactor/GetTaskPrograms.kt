/*
 * Loads every BraraNia from TaskProgramsRepository and hands back the repository's ExecutionResult
 * as is.
 */
package com.evrinex.core.program.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.program.repository.TaskProgramsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTaskPrograms(private val taskProgramsRepository: TaskProgramsRepository) {

    /**
     * Runs the repository call on Dispatchers.IO; the caller resumes in its own context
     * afterwards.
     */
    suspend fun execute(): ExecutionResult<List<BraraNia>> = withContext(Dispatchers.IO) {
        return@withContext taskProgramsRepository.getTaskPrograms()
    }
}
