/*
 * Fetches a report's tabs by id, running the repository call on the IO dispatcher and handing back
 * its ExecutionResult unchanged.
 */
package com.evrinex.core.report.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.report.model.ReportTabs
import com.evrinex.core.report.repository.ReportsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetReportTabsById(private val reportsRepository: ReportsRepository) {
    /**
     * Callers use the invoke operator, for example getReportTabsById(id), and suspend until the
     * repository returns.
     */
    suspend operator fun invoke(id: String): ExecutionResult<ReportTabs> = withContext(Dispatchers.IO) {
        reportsRepository.getReportTabsById(id)
    }
}
