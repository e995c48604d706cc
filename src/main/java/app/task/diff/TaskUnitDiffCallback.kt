package app.task.diff

import androidx.recyclerview.widget.DiffUtil
import app.task.details.TaskUnitItem

/**
 * Same unit by id. The payload names the part to rebind: "change_details" when only the unit's
 * form details differ, otherwise "change_full_item".
 */
class TaskUnitDiffCallback : DiffUtil.ItemCallback<TaskUnitItem>() {
    override fun areItemsTheSame(oldItem: TaskUnitItem, newItem: TaskUnitItem): Boolean =
        oldItem.taskUnitId == newItem.taskUnitId

    override fun areContentsTheSame(oldItem: TaskUnitItem, newItem: TaskUnitItem): Boolean = oldItem == newItem

    /**
     * The new details are copied onto the old item. If the result equals the new item, the details
     * were the only difference. For example, a changed drafted value in one field gives
     * "change_details".
     */
    override fun getChangePayload(oldItem: TaskUnitItem, newItem: TaskUnitItem): Any =
        if (oldItem.copy(details = newItem.details) == newItem) "change_details" else "change_full_item"
}
