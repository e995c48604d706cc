/*
 * Approves the report identified by hydraId, moving the repository call onto the IO dispatcher and
 * returning its ExecutionResult wrapping UnitResult.
 */
package com.evrinex.core.review.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.review.repository.ReportReviewRepository
import com.evrinex.core.task.model.config.UnitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApproveReport(private val reportReviewRepository: ReportReviewRepository) {
    /**
     * Only hydraId is passed to the repository, so approval needs no extra detail from the caller.
     */
    suspend operator fun invoke(hydraId: String): ExecutionResult<UnitResult> = withContext(Dispatchers.IO) {
        reportReviewRepository.approveReport(hydraId)
    }
}
