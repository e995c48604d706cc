/*
 * Loads one file record by its id, running the repository lookup on the IO dispatcher and passing
 * back its ExecutionResult unchanged.
 */
package com.evrinex.core.files

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.upload.refactor.model.RWFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFile(private val filesRepository: FilesRepository) {

    suspend operator fun invoke(fileId: String): ExecutionResult<RWFile> {
        return withContext(Dispatchers.IO) {
            filesRepository.getFileById(fileId)
        }
    }
}
