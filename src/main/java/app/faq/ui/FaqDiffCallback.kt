/*
 * Tells DiffUtil how to match FAQ list models: rows match by FAQ id, while the footer and the
 * loader each match any other instance of their own kind. Contents of matched items are compared
 * with ==, except a loading item, which is never reported as unchanged, so its row is always
 * rebound.
 */
package app.faq.ui

import androidx.recyclerview.widget.DiffUtil
import app.faq2.FAQUIModel

internal class FaqDiffCallback : DiffUtil.ItemCallback<FAQUIModel>() {
    override fun areItemsTheSame(
        oldItem: FAQUIModel,
        newItem: FAQUIModel,
    ) = isSameKind(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: FAQUIModel,
        newItem: FAQUIModel,
    ) = isSameItem(oldItem, newItem)

    private fun isSameItem(oldItem: FAQUIModel, newItem: FAQUIModel): Boolean =
        when {
            oldItem is FAQUIModel.Loading -> false
            else -> oldItem == newItem
        }

    private fun isSameKind(oldItem: FAQUIModel, newItem: FAQUIModel): Boolean {
        val isMainList = (oldItem is FAQUIModel.FAQUIRow && newItem is FAQUIModel.FAQUIRow) &&
            oldItem.faq.id == newItem.faq.id

        val hasContactUs = oldItem is FAQUIModel.ContactUs && newItem is FAQUIModel.ContactUs

        val isLoading = oldItem is FAQUIModel.Loading && newItem is FAQUIModel.Loading

        return isMainList || hasContactUs || isLoading
    }
}
