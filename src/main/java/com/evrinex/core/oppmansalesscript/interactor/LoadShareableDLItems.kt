/*
 * Loads shareable DL items in pages. invoke requests items from the filter parameters, and
 * loadMore requests further items from the URL it is given. Both run the repository call on the IO
 * dispatcher.
 */
package com.evrinex.core.oppmansalesscript.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvovia.model.DLFilesResponse
import com.evrinex.core.torvefen.model.LoadShareableDLParams
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadShareableDLItems(private val repo: TorveFenSalesScriptRepository) {

    suspend operator fun invoke(params: LoadShareableDLParams): ExecutionResult<DLFilesResponse> =
        withContext(Dispatchers.IO) {
            // The params object is unpacked into four separate repository arguments.
            repo.getShareableDLItems(params.isShareable, params.filter, params.query, params.parentId)
        }

    /**
     * A null nextUrl is forwarded to the repository as is.
     */
    suspend fun loadMore(nextUrl: String?): ExecutionResult<DLFilesResponse> =
        withContext(Dispatchers.IO) {
            repo.getMoreShareableDLItems(nextUrl)
        }
}
