package com.evrinex.core.translate.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.translate.model.Catalogue

/**
 * CatalogueRepository is the contract for handling operations related to
 * {@link Catalogue}'s.
 *
 * @see Catalogue
 * @see ExecutionResult
 */
interface CatalogueRepository {

    /**
     * Suspending call.
     */
    suspend fun getCatalogues(languages: List<String>): ExecutionResult<List<Catalogue>>

    /**
     * The Boolean result reports whether the catalogues for the given languages were updated.
     */
    suspend fun updateCatalogues(languages: List<String>): ExecutionResult<Boolean>
}
