/*
 * Lists custom report navigation entries in a RecyclerView, each row showing a title and an icon,
 * and passes taps to the callback the adapter was built with. CustomReportDiffCallback diffs list
 * updates, so callers submit new lists instead of changing shown items.
 */
package app.navigation.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.ArrowItemBinding

class CustomReportAdapter(
    private val onReportItemSelected: (NavigationItem.CustomReport) -> Unit
) : ListAdapter<NavigationItem.CustomReport, CustomReportAdapter.ReportViewHolder>(
    CustomReportDiffCallback()
) {
    inner class ReportViewHolder(
        itemView: View,
        private val onReportItemSelected: (NavigationItem.CustomReport) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = ArrowItemBinding.bind(itemView)

        fun bindReport(reportItem: NavigationItem.CustomReport) {
            binding.title.text = reportItem.title
            // The icon view's layout width and height are the target size, so they must be pixel
            // sizes rather than match_parent or wrap_content.
            loadThumborImage(
                reportItem.icon,
                binding.icon,
                binding.icon.layoutParams.width,
                binding.icon.layoutParams.height
            )

            // The listener is set again on every bind, so a recycled row reports the report it now
            // shows.
            binding.root.setOnClickListener {
                onReportItemSelected(reportItem)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ReportViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.report_list_item, parent, false), onReportItemSelected)

    override fun onBindViewHolder(
        holder: ReportViewHolder,
        position: Int
    ) = holder.bindReport(getItem(position))
}
