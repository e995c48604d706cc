/*
 * Reads pages of reviews and approves or rejects unit results through the service, mapping each
 * response to the core model inside apiCall and toResource.
 */
package com.evrinex.data.review.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.review.repository.ReportReviewRepository
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class ReportReviewRepositoryImpl(private val service: EvrinexService) : ReportReviewRepository {

    override fun getReportReviews(reportsPage: Int): ExecutionResult<List<ReportReview>> {
        // Only the hydraCollection of the page is kept, each entity mapped by its own toModel.
        return apiCall { service.getReportsReview(reportsPage) }
            .toResource { it.hydraCollection.map { entity -> entity.toModel() } }
    }

    /**
     * The link is the unit result's hydra id, e.g. "/api/unit_results/12".
     */
    override fun approveReport(link: String): ExecutionResult<UnitResult> {
        // The leading slash is dropped before the call: "/api/unit_results/12" goes out as
        // "api/unit_results/12", and a link without one passes unchanged.
        return apiCall { service.approveReport(link.removePrefix("/")) }.toResource { it.toModel() }
    }

    /**
     * The message goes out as the result's reject_reason.
     */
    override fun rejectReport(link: String, message: String): ExecutionResult<UnitResult> {
        return apiCall {
            service.rejectReport(link.removePrefix("/"), hashMapOf("reject_reason" to message))
        }.toResource { it.toModel() }
    }
}
