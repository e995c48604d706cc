/*
 * Shows a report activity header by putting the item's header label into the title view.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleBinding2
import report.items.ReportListItem

class TextItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val binding = TitleBinding2.bind(itemView)

    fun bindItem(
        item: ReportListItem.ReportActivityHeader
    ) {
        binding.title.text = item.headerLabel
    }
}
