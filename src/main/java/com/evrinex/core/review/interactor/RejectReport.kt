/*
 * Rejects the report identified by hydraId, passing the caller's reason along and running the
 * repository call on the IO dispatcher.
 */
package com.evrinex.core.review.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.review.repository.ReportReviewRepository
import com.evrinex.core.task.model.config.UnitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RejectReport(private val reportReviewRepository: ReportReviewRepository) {
    /**
     * Unlike ApproveReport, this call also takes a reason, which is passed to the repository
     * unchanged with hydraId.
     */
    suspend operator fun invoke(hydraId: String, reason: String): ExecutionResult<UnitResult> = withContext(Dispatchers.IO) {
        reportReviewRepository.rejectReport(hydraId, reason)
    }
}
