/*
 * Fetches a report's tabs by slug instead of id, switching to the IO dispatcher and returning the
 * repository's ExecutionResult as is.
 */
package com.evrinex.core.report.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.report.model.ReportTabs
import com.evrinex.core.report.repository.ReportsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetReportTabsBySlug(private val reportsRepository: ReportsRepository) {
    /**
     * The calling coroutine suspends here until the lookup finishes, and cancelling it cancels the
     * lookup.
     */
    suspend operator fun invoke(slug: String): ExecutionResult<ReportTabs> = withContext(Dispatchers.IO) {
        reportsRepository.getReportTabsBySlug(slug)
    }
}
