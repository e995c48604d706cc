/*
 * Renders a mixed report list in which each ReportListItem subtype gets its own layout and view
 * holder. getItemViewType maps an item's subtype to an ItemViewType ordinal. onCreateViewHolder
 * turns that ordinal back into the enum to pick a layout and holder, and onBindViewHolder casts
 * the holder to the class that matches the item's subtype. Events raised inside report item rows
 * go up to the onEvent lambda given at construction.
 */
package ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.history.ActivityListViewHolder
import app.history.NestedListViewHolder
import app.history.SubmissionViewHolder
import app.history.TextItemViewHolder
import app.history.UserStatusViewHolder
import app.task.details.TaskUnitAction
import com.melaleuca.android.R
import report.items.ReportListItem

internal class ReportItemAdapter(
    private val onEvent: (eventType: Int, taskUnitItem: TaskUnitAction) -> Unit
) : ListAdapter<ReportListItem, ViewHolder>(ReportItemDiffCallback()) {

    /**
     * Forwards to the constructor lambda; as a member function it can be passed as the reference
     * this::onEvent when nested list holders are built.
     */
    private fun onEvent(eventType: Int, taskUnitItem: TaskUnitAction) {
        onEvent.invoke(eventType, taskUnitItem)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ReportListItem.TaskActivity -> ItemViewType.TASK_ACTIVITY.ordinal
        is ReportListItem.ReportItem -> ItemViewType.REPORT_ITEM.ordinal
        is ReportListItem.ReportItemStatus -> ItemViewType.REPORT_STATUS.ordinal
        is ReportListItem.ReportActivityHeader -> ItemViewType.REPORT_HEADER.ordinal
        is ReportListItem.SubmissionHeader -> ItemViewType.SUBMISSION_HEADER.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast holds because RecyclerView hands over a holder built for this position's view
        // type, and that mapping matches getItemViewType; a holder of another class would throw
        // ClassCastException.
        when (item) {
            is ReportListItem.TaskActivity -> (holder as ActivityListViewHolder).bindActivities(item)
            is ReportListItem.ReportItem -> (holder as NestedListViewHolder).bindItems(item)
            is ReportListItem.ReportItemStatus -> (holder as UserStatusViewHolder).bindUser(item)
            is ReportListItem.ReportActivityHeader -> (holder as TextItemViewHolder).bindItem(item)
            is ReportListItem.SubmissionHeader -> (holder as SubmissionViewHolder).bindSubmission(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is always an ordinal from getItemViewType, so indexing entries round-trips:
        // REPORT_ITEM gives 1, and entries[1] is REPORT_ITEM again.
        return when (ItemViewType.entries[viewType]) {
            ItemViewType.TASK_ACTIVITY -> {
                ActivityListViewHolder(
                    itemView = inflater.inflate(R.layout.item_task_activity, parent, false)
                )
            }
            ItemViewType.REPORT_ITEM -> {
                // Only this holder receives the event callback.
                NestedListViewHolder(
                    itemView = inflater.inflate(R.layout.item_report, parent, false),
                    onEvent = this::onEvent
                )
            }
            ItemViewType.REPORT_STATUS -> {
                UserStatusViewHolder(
                    itemView = inflater.inflate(R.layout.item_report_status, parent, false)
                )
            }
            ItemViewType.REPORT_HEADER -> {
                TextItemViewHolder(
                    itemView = inflater.inflate(R.layout.item_report_activity_header, parent, false)
                )
            }
            ItemViewType.SUBMISSION_HEADER -> {
                SubmissionViewHolder(
                    itemView = inflater.inflate(R.layout.item_submission_header, parent, false)
                )
            }
        }
    }

    enum class ItemViewType {
        TASK_ACTIVITY,
        REPORT_ITEM,
        REPORT_STATUS,
        REPORT_HEADER,
        SUBMISSION_HEADER,
    }
}
