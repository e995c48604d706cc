/*
 * Hosts one task unit in a nested list. Header clicks and unit-detail events are forwarded to the
 * owner's callback together with this row's adapter position.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.task.adapter.TaskUnitAdapter
import app.task.details.TaskUnitAction
import app.ui.binding.ReportActivityBinding
import report.items.ReportListItem

class NestedListViewHolder(
    itemView: View,
    private val onEvent: (Int, TaskUnitAction) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ReportActivityBinding.bind(itemView)

    private fun dispatchEvent(action: TaskUnitAction) {
        when (action) {
            is TaskUnitAction.OnHeaderClick -> {
                // The position is read when the event fires, not at bind time, so it reflects
                // where the row sits now. Other action types are dropped.
                onEvent(bindingAdapterPosition, action)
            }

            is TaskUnitAction.OnUnitDetailsEvent -> {
                onEvent(bindingAdapterPosition, action)
            }

            else -> Unit
        }
    }

    fun bindItems(
        item: ReportListItem.ReportItem
    ) {
        // Each bind creates a new adapter whose list holds only the report's task unit.
        val taskUnitAdapter = TaskUnitAdapter {
            dispatchEvent(action = it as TaskUnitAction)
        }
        binding.reportList.adapter = taskUnitAdapter
        taskUnitAdapter.submitList(
            listOf(item.taskUnit)
        )
    }
}
