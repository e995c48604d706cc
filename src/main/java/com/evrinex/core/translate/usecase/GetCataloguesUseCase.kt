/*
 * Fetches catalogues for the given language codes by handing them to the repository and returning
 * its ExecutionResult unchanged.
 */
package com.evrinex.core.translate.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.translate.model.Catalogue
import com.evrinex.core.translate.repository.CatalogueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCataloguesUseCase(private val catalogueRepository: CatalogueRepository) {

    /**
     * withContext runs the repository call on the IO dispatcher and suspends the caller until it
     * finishes.
     */
    suspend fun execute(langCodes: List<String>): ExecutionResult<List<Catalogue>> = withContext(Dispatchers.IO) {
        catalogueRepository.getCatalogues(langCodes)
    }
}
