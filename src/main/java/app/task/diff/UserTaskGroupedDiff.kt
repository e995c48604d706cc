package app.task.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.task.model.UserTaskGrouped

/**
 * Same group when program and row kind match; a changed group is the payload the adapter rebinds
 * from.
 */
class UserTaskGroupedDiff : DiffUtil.ItemCallback<UserTaskGrouped>() {
    /**
     * Groups whose braraNia is null all match on id, so they are told apart only by view type and
     * the featured flag.
     */
    override fun areItemsTheSame(oldItem: UserTaskGrouped, newItem: UserTaskGrouped): Boolean =
        oldItem.braraNia?.id == newItem.braraNia?.id &&
            oldItem.itemViewType == newItem.itemViewType &&
            oldItem.isFeaturedTasksBlock == newItem.isFeaturedTasksBlock

    override fun areContentsTheSame(oldItem: UserTaskGrouped, newItem: UserTaskGrouped): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: UserTaskGrouped, newItem: UserTaskGrouped): Any = newItem
}
