/*
 * Fetches one page of notifications, filtered by type strings, on the IO dispatcher.
 */
package com.evrinex.core.ncenter.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.repository.NCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotifications(
    private val repository: NCenterRepository
) {
    /**
     * Both arguments pass to the repository unchecked, so it decides page numbering and what an
     * empty type list means.
     */
    suspend operator fun invoke(page: Int, types: List<String>): ExecutionResult<List<NCenterItem>> = withContext(Dispatchers.IO) {
        return@withContext repository.getNCenterItems(page, types)
    }
}
