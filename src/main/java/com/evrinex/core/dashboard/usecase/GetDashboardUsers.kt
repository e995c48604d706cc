/*
 * Fetches one page of dashboard users by forwarding each argument in order to the repository on
 * the IO dispatcher, returning its result unchanged.
 */
package com.evrinex.core.dashboard.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.core.dashboard.model.DashboardUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardUsers(private val repository: DashboardRepository) {
    suspend operator fun invoke(
        widgetId: Long,
        userId: Long,
        overviewId: String?,
        searchQuery: String?,
        itemsPerPage: Int,
        page: Int,
    ): ExecutionResult<List<DashboardUser>> = withContext(Dispatchers.IO) {
        // Nothing is validated here; nulls and any paging values reach the repository as given.
        repository.getDashboardUsers(
            widgetId,
            userId,
            overviewId,
            searchQuery,
            itemsPerPage,
            page
        )
    }
}
