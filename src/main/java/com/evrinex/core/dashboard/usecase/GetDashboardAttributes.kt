/*
 * Loads attributes for one widget and user by running the repository call on the IO dispatcher and
 * returning its ExecutionResult unchanged.
 */
package com.evrinex.core.dashboard.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.core.dashboard.model.DashboardAttribute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardAttributes(private val repository: DashboardRepository) {
    suspend operator fun invoke(
        widgetId: Long,
        userId: Long,
        overviewId: String?
    ): ExecutionResult<List<DashboardAttribute>> = withContext(Dispatchers.IO) {
        // A null overviewId is forwarded as null, not replaced.
        repository.getDashboardAttributes(widgetId, userId, overviewId)
    }
}
