package com.evrinex.core.navigation.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.core.navigation.repository.NavigationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the navigation (menu) items.
 *
 * @property repository NavigationRepository
 */
class GetNavigationItems(
    private val repository: NavigationRepository,
) {
    /**
     * With refresh true the cached items are dropped and loaded again.
     */
    suspend operator fun invoke(refresh: Boolean): ExecutionResult<List<NavigationItem>> = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, so callers may invoke it from the main thread. Whether items are
        // cached is up to the repository.
        repository.getNavigationItems(refresh)
    }
}
