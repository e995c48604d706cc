/*
 * Binds a task-activity card. It sets the translated title and fills the nested list with a new
 * HistoryAdapter built for the item's user, which then receives the item's history records.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.ui.binding.TaskActivityBinding
import com.melaleuca.android.R
import report.items.ReportListItem.TaskActivity
import ui.history.HistoryAdapter

class ActivityListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val binding = TaskActivityBinding.bind(itemView)

    fun bindActivities(item: TaskActivity) {
        binding.titleText.setTranslatedText(R.string.label_task_activity, -1)
        val historyAdapter = HistoryAdapter(
            user = item.user
        )
        val itemView = binding.activityList
        itemView.adapter = historyAdapter
        // A recycled holder keeps its decorations, so the divider is added only when none exist;
        // otherwise each rebind would add another.
        if (itemView.itemDecorationCount == 0) {
            itemView.addDivider(60.dpToPx())
        }
        historyAdapter.submitList(item.historyRecords)
    }
}
