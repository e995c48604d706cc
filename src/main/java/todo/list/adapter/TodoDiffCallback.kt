package todo.list.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

/**
 * Diff callback for todo items.
 */
class TodoDiffCallback : DiffUtil.ItemCallback<TodoUIModel>() {

    override fun areItemsTheSame(oldItem: TodoUIModel, newItem: TodoUIModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TodoUIModel, newItem: TodoUIModel): Boolean {
        return oldItem == newItem && oldItem.syncedId == newItem.syncedId
    }

    override fun getChangePayload(oldItem: TodoUIModel, newItem: TodoUIModel): Any? {
        // Called only for same-id rows whose contents differ: equal models with synced ids 5 and 6
        // yield the time payload, and any other change returns the whole new item.
        return if (oldItem == newItem && oldItem.syncedId != newItem.syncedId) {
            PAYLOAD_UPDATE_TIME
        } else {
            newItem
        }
    }

    companion object {
        // Payload for list items whose synced id has changed.
        const val PAYLOAD_UPDATE_TIME = "PAYLOAD_UPDATE_TIME"
    }
}
