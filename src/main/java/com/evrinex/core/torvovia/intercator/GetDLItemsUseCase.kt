/*
 * Loads one page of items for the given parentId, forwarding parentId, page and order to the
 * repository unchanged.
 */
package com.evrinex.core.torvovia.intercator

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDLItemsUseCase(private val dlRepository: TorvoViaRepository) {

    suspend fun execute(parentId: String, page: Int, order: String): ExecutionResult<DLFilesResponse> {
        // The repository call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            dlRepository.getDLItems(parentId, page, order)
        }
    }
}
