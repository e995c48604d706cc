/*
 * Serves the navigation list from a cache and goes to the network when the cache returns nothing,
 * storing each fetched response in the cache. The cached value is the raw response, not the mapped
 * list, so both paths run the same toModel mapping.
 */
package com.evrinex.data.navigation

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.core.navigation.repository.NavigationRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.navigation.cache.NavigationCache

class NavigationRepositoryImpl(
    private val evrinexService: EvrinexService,
    private val navigationCache: NavigationCache
) : NavigationRepository {

    private fun getRemoteItems(): ExecutionResult<List<NavigationItem>> =
        apiCall{ evrinexService.getMobileNavigationItems() }
            .toResource{
                // Caching happens inside the toResource block, before mapping, so the next call
                // without refresh reads this response back.
                navigationCache.put(it)
                it.hydraCollection.map { it.toModel() }
            }

    override fun getNavigationItems(refresh: Boolean): ExecutionResult<List<NavigationItem>> {
        // Clearing first is what lets a refresh reach the network. Without it, any cached response
        // would be returned as it is.
        if (refresh) {
            navigationCache.cleanAll()
        }
        val navigationCacheInternal = navigationCache.get()
        return if (navigationCacheInternal != null) {
            ExecutionResult.Success(navigationCacheInternal.hydraCollection.map { it.toModel() })
        } else {
            getRemoteItems()
        }
    }

}
