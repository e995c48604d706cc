/*
 * Loads one page of report reviews from the repository on the IO dispatcher, returning them in an
 * ExecutionResult.
 */
package com.evrinex.core.review.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.review.repository.ReportReviewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetReportReviews(private val reportReviewRepository: ReportReviewRepository) {
    /**
     * The page number goes to the repository as given, and this code does not check or change it.
     */
    suspend operator fun invoke(page: Int): ExecutionResult<List<ReportReview>> = withContext(Dispatchers.IO) {
        reportReviewRepository.getReportReviews(page)
    }
}
