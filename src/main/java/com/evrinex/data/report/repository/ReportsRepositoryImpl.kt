/*
 * Loads a report's page tabs from the service, by id or by slug; both paths wrap the call in
 * apiCall and turn the response into ReportTabs through toModel inside toResource.
 */
package com.evrinex.data.report.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.report.model.ReportTabs
import com.evrinex.core.report.repository.ReportsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class ReportsRepositoryImpl(private val service: EvrinexService) : ReportsRepository {

    override fun getReportTabsById(reportId: String): ExecutionResult<ReportTabs> {
        return apiCall { service.getReportPageTabsById(reportId) }.toResource { it.toModel() }
    }

    override fun getReportTabsBySlug(reportSlug: String): ExecutionResult<ReportTabs> {
        return apiCall { service.getReportPageTabsBySlug(reportSlug) }.toResource { it.toModel() }
    }
}
