/*
 * Fetches one page of dashboard users filtered by an attribute, forwarding all arguments to the
 * repository on the IO dispatcher and returning its result unchanged.
 */
package com.evrinex.core.dashboard.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.core.dashboard.model.DashboardUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardUsersByAttribute(private val repository: DashboardRepository) {
    suspend operator fun invoke(
        widgetId: Long,
        userId: Long,
        attributeId: String?,
        searchQuery: String?,
        itemsPerPage: Int,
        page: Int
    ): ExecutionResult<List<DashboardUser>> = withContext(Dispatchers.IO) {
        // Arguments keep their declared order; attributeId and searchQuery may be null and pass
        // through unchanged.
        repository.getDashboardUsersByAttribute(
            widgetId,
            userId,
            attributeId,
            searchQuery,
            itemsPerPage,
            page
        )
    }

}
