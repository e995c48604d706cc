/*
 * One review row, or a loading placeholder when isLoader is true.
 */
package review.report

import com.evrinex.core.review.model.ReportReview

data class ReportReviewItem(
    val reportReview: ReportReview? = null,
    val isLoader: Boolean = false
)
