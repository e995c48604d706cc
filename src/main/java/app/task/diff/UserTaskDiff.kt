package app.task.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.task.model.UserTask

/**
 * Same task when id and row kind match; a changed task is handed to the adapter as the payload,
 * which rebinds the holder from it.
 */
class UserTaskDiff : DiffUtil.ItemCallback<UserTask>() {
    /**
     * The same id with another row kind counts as a different item. A kind change is therefore a
     * remove and an insert, not a rebind.
     */
    override fun areItemsTheSame(oldItem: UserTask, newItem: UserTask): Boolean =
        oldItem.id == newItem.id && oldItem.userTaskItemType == newItem.userTaskItemType

    override fun areContentsTheSame(oldItem: UserTask, newItem: UserTask): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: UserTask, newItem: UserTask): Any = newItem
}
