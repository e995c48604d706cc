/*
 * Shows a paged list of report reviews, with a loader row that calls onLoadMore each time it is
 * bound. Each list element either is a loader or wraps a ReportReview. getItemViewType turns that
 * into an enum ordinal, and onCreateViewHolder turns the ordinal back into the matching layout and
 * holder. ListAdapter compares submitted lists with ReviewDiffCallback. Koin injects the
 * translations manager, which supplies the locale for relative timestamps.
 */
package review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.ReportItemBinding
import com.melaleuca.android.R
import com.evrinex.core.review.model.ReportReview
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import app.review.diff.ReviewDiffCallback
import app.deeplink.setSafeClickListener
import app.loadmore.LoadMoreViewHolder
import review.report.ReportReviewItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class ReportReviewAdapter(
    val onItemClick: (ReportReview) -> Unit,
    private var onLoadMore: () -> Unit,
):
    ListAdapter<ReportReviewItem, ViewHolder>(ReviewDiffCallback()),
    KoinComponent {

    private val translations: TranslationsManager by inject()
    /**
     * Lazy, so the translations manager is first queried when a timestamp is formatted.
     */
    private val locale: Locale by lazy { translations.getParsedLocale() }

    /**
     * onCreateViewHolder reads ItemType.entries[viewType], so this ordinal and that lookup must
     * use the same enum.
     */
    override fun getItemViewType(position: Int) = getItem(position).let {
        if (it.isLoader) ItemType.LOADER.ordinal else ItemType.REPORT_REVIEW.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // A review element whose reportReview is null is not bound, and the holder keeps its
            // current views.
            val item = getItem(position).reportReview ?: return
            holder.bind(item)
        } else if (holder is LoadMoreViewHolder) {
            holder.loadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = LayoutInflater.from(parent.context).let { layoutInflater ->
        when (ItemType.entries[viewType]) {
            ItemType.REPORT_REVIEW -> ReviewViewHolder(layoutInflater.inflate(R.layout.item_report_review, parent, false))
            ItemType.LOADER -> LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_report_review_loader, parent, false), onLoadMore)
        }
    }

    private enum class ItemType { REPORT_REVIEW, LOADER }

    inner class ReviewViewHolder(view: View) : ViewHolder(view) {
        private val binding = ReportItemBinding.bind(view)

        init {
            // Set once when the holder is created rather than on each bind, because the prefix is
            // the same for every review.
            binding.taskPrefix.setTranslatedText(R.string.title_task, -1)
        }

        fun bind(newItem: ReportReview) {
            // Set on each bind so that a recycled holder reports the review it now shows.
            binding.root.setSafeClickListener { onItemClick.invoke(newItem) }

            binding.apply {
                userName.text = newItem.profile.fullName
                loadThumborImage(
                    newItem.profile.avatar,
                    avatar,
                    avatar.layoutParams.width,
                    avatar.layoutParams.height,
                )

                // Follows the fixed task prefix, so a task titled Clean shows as the prefix then
                // ": Clean".
                taskTitle.text = ": ${newItem.userTask.title}"
                reportTitle.text = newItem.taskUnit.unitTitle

                scores.apply {
                    text = newItem.points.toString()
                    // Hidden for zero or negative points; 5 points shows "5" and 0 hides the
                    // field.
                    visibility = if (newItem.points > 0) View.VISIBLE else View.GONE
                }

                // A null updatedAt sets the text to null. Otherwise the ISO string becomes epoch
                // seconds, formatted relative to now in the injected locale.
                timeStamp.text = newItem.updatedAt?.let { formatRelative(it.parseIsoToEpochSeconds(), locale) }
            }
        }
    }
}
