/*
 * Serves translation catalogues from CatalogueCache and refetches them from EvrinexService when
 * the cache reports them expired. getCatalogues refetches every requested locale if any one is
 * expired and returns the catalogues, while updateCatalogues refetches only the expired ones and
 * reports success as a Boolean. Both go through remoteUpdateCache, which fetches in parallel,
 * writes successes to the cache and converts results to the domain model.
 */
package com.evrinex.data.translate.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.common.usecase.map
import com.evrinex.core.translate.model.Catalogue
import com.evrinex.core.translate.repository.CatalogueRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.ApiResult
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.translate.cache.CatalogueCache
import com.evrinex.data.translate.entity.transform
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CatalogueRepositoryImpl(
    private val catalogueCache: CatalogueCache,
    private val evrinexService: EvrinexService,
) : CatalogueRepository {

    private suspend fun remoteUpdateCache(langCodes: List<String>): ExecutionResult<List<Catalogue>> {
        // Catalogues for all languages are requested in parallel
        val catalogues = coroutineScope {
            langCodes.map { async { apiCall { evrinexService.getCatalogue(it) } } }
        }.awaitAll()

        // Results are processed in request order and the first error returns at once, so
        // catalogues before it are already cached while those after it are not.
        catalogues.forEach { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> catalogueCache.put(apiResult.data, apiResult.data.locale ?: "")
                is ApiResult.ApiError ->
                    return ExecutionResult.ApiError(
                        apiResult.code,
                        apiResult.modifiedResponse,
                        apiResult.errorEntity?.toModel()
                    )
                is ApiResult.NetworkError -> return ExecutionResult.NetworkError(apiResult.errorMessage)
            }
        }

        // Only reached when every call succeeded, so the list holds one catalogue per requested
        // code, in request order.
        return catalogues
            .mapNotNull { result -> (result as? ApiResult.Success)?.data?.transform() }
            .let { ExecutionResult.Success(it) }
    }

    override suspend fun getCatalogues(
        locales: List<String>
    ): ExecutionResult<List<Catalogue>> {
        val isAnyExpired = locales.any { locale -> catalogueCache.isExpired(locale) }

        return if (isAnyExpired) {
            remoteUpdateCache(locales)
        } else {
            // Locales that are not expired but have no cache entry are skipped, so the list can be
            // shorter than locales.
            ExecutionResult.Success(
                locales.mapNotNull { locale -> catalogueCache.get(locale)?.transform() }
            )
        }
    }

    override suspend fun updateCatalogues(locales: List<String>): ExecutionResult<Boolean> {
        val expiredLocales = locales.filter { locale -> catalogueCache.isExpired(locale) }

        // Also covers an empty locales list, which returns success without any network call.
        if (expiredLocales.isEmpty()) {
            return ExecutionResult.Success(true)
        }

        return remoteUpdateCache(expiredLocales).map { true }
    }
}
