/*
 * Fetches a single TorvoViaItem by itemId through the repository and returns the repository's
 * ExecutionResult as is.
 */
package com.evrinex.core.torvovia.intercator

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDLItemUseCase(private val dlRepository: TorvoViaRepository) {

    suspend fun execute(itemId: String): ExecutionResult<TorvoViaItem> {
        // Repository work is moved to the IO dispatcher.
        return withContext(Dispatchers.IO) {
            dlRepository.getDLItem(itemId)
        }
    }
}
