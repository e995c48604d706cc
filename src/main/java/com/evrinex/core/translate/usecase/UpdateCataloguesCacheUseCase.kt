/*
 * Runs the repository's catalogue update for the given language codes on the IO dispatcher and
 * returns its Boolean ExecutionResult as is.
 */
package com.evrinex.core.translate.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.translate.repository.CatalogueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCataloguesCacheUseCase(private val catalogueRepository: CatalogueRepository) {

    suspend fun execute(langCodes: List<String>): ExecutionResult<Boolean> = withContext(Dispatchers.IO) {
        catalogueRepository.updateCatalogues(langCodes)
    }
}
