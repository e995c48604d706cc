/*
 * Matches review rows for a list differ: two items are the same row when their reportReview ids
 * match, and unchanged only when equal and not loaders.
 */
package app.review.diff

import androidx.recyclerview.widget.DiffUtil
import review.report.ReportReviewItem

class ReviewDiffCallback : DiffUtil.ItemCallback<ReportReviewItem>(){

    override fun areItemsTheSame(oldItem: ReportReviewItem, newItem: ReportReviewItem) = oldItem.hasSameReviewId(newItem)

    override fun areContentsTheSame(oldItem: ReportReviewItem, newItem: ReportReviewItem) = oldItem.isSameReview(newItem)

    // Loader items are never treated as unchanged
    private fun ReportReviewItem.isSameReview(other: ReportReviewItem) = this == other && !this.isLoader

    /**
     * Two items whose reportReview is null, or has a null id, count as the same row.
     */
    private fun ReportReviewItem.hasSameReviewId(other: ReportReviewItem) = this.reportReview?.id == other.reportReview?.id
}
