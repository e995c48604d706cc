/*
 * Creates a folder through the repository and hands back its ExecutionResult unchanged.
 */
package com.evrinex.core.torvovia.intercator

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.CreateItemBody
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateFolderUseCase(private val torvoViaRepository: TorvoViaRepository) {

    suspend fun execute(body: CreateItemBody): ExecutionResult<TorvoViaItem> {
        // Runs the repository call on the IO dispatcher, then resumes the caller on its own
        // context.
        return withContext(Dispatchers.IO) {
            torvoViaRepository.createFolder(body)
        }
    }
}
