/*
 * Lists grouped user tasks, optionally followed by one trailing row that opens task history.
 * submitWithHistory appends a marker UserTaskGrouped whose itemViewType is VIEW_TASK_HISTORY.
 * getItemViewType turns that marker into view type 2 and every other item into 1, and
 * onCreateViewHolder inflates the matching holder. Both bind paths go through bindHolder, which
 * sends history taps to onEvent and expands only the group at position 0.
 */
package app.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.task.details.TaskListAction
import app.tasks.ui.UserTaskGroupViewHolder
import app.tasks.ui.ViewTaskHistoryViewHolder
import com.melaleuca.android.R
import com.evrinex.core.task.model.UserTaskGrouped
import app.task.diff.UserTaskGroupedDiff
import app.config.ColorScheme

internal class TaskAdapter(
private val colorScheme: ColorScheme,
private val onEvent: (TaskListAction) -> Unit,
) : ListAdapter<UserTaskGrouped, RecyclerView.ViewHolder>(UserTaskGroupedDiff()) {

    private fun bindHolder(item: UserTaskGrouped, holder: RecyclerView.ViewHolder, position: Int) {
        // A group is expanded only when it sits at position 0, so with items [A, B, history] only
        // A is expanded. The history holder does not use item.
        when (holder) {
            is ViewTaskHistoryViewHolder -> holder.bind { onEvent(TaskListAction.OnTaskHistoryClick()) }
            is UserTaskGroupViewHolder -> holder.bind(item, expanded = position == 0)
        }
    }

    fun submitWithHistory(list: MutableList<UserTaskGrouped>?, hasHistory: Boolean) {
        // The marker is added to the caller's own list, not to a copy. A null list is submitted as
        // null, which empties the adapter whatever hasHistory is.
        val extendedList = list?.apply {
            if (hasHistory) add(createHistoryItem())
        }
        submitList(extendedList)
    }

    override fun getItemViewType(position: Int): Int =
        if (currentList[position].itemViewType == VIEW_TASK_HISTORY) {
            VIEW_TASK_HISTORY_ID
        } else TASK_ID

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(currentList[position], holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (payloads.firstOrNull() as? UserTaskGrouped)
            ?.let { bindHolder(it, holder, position) }
            ?: super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TASK_HISTORY_ID -> ViewTaskHistoryViewHolder(
                inflater.inflate(R.layout.item_view_task_history, parent, false),
                colorScheme,
            )
            else -> UserTaskGroupViewHolder(
                inflater.inflate(R.layout.item_task_program_list, parent, false),
                colorScheme,
                onEvent,
            )
        }
    }

    private fun createHistoryItem() = UserTaskGrouped(itemViewType = VIEW_TASK_HISTORY)

    companion object {
        private const val VIEW_TASK_HISTORY = "view_task_history"
        private const val VIEW_TASK_HISTORY_ID = 2
        private const val TASK_ID = 1
    }
}
