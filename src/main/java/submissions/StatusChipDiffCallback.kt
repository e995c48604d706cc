package submissions

import androidx.recyclerview.widget.DiffUtil
import state.TaskStatusState
import state.TaskStatusState.CurrentStatus
import state.TaskStatusState.PreviousStatus

/**
 * Identity here is full equality. Any change to an item, such as a new count, is treated as a
 * removal plus an insertion rather than an in-place change.
 */
internal class StatusChipDiffCallback : DiffUtil.ItemCallback<TaskStatusState>() {

	/**
	 * Checks whether two [TaskStatusState] items represent the same item.
	 *
	 * @param oldItem The old [TaskStatusState] item.
	 * @param newItem The new [TaskStatusState] item.
	 *
	 * @return True if the items are the same, false otherwise.
	 */
	override fun areItemsTheSame(oldItem: TaskStatusState, newItem: TaskStatusState): Boolean {
		// DiffUtil calls areContentsTheSame only after this returns true, so the content check
		// below only ever sees equal items.
		return isEqualItem(oldItem, newItem)
	}

	/**
	 * Checks whether two [TaskStatusState] items have the same contents.
	 *
	 * @param oldItem The old [TaskStatusState] item.
	 * @param newItem The new [TaskStatusState] item.
	 *
	 * @return True if the items have the same contents, false otherwise.
	 */
	override fun areContentsTheSame(oldItem: TaskStatusState, newItem: TaskStatusState): Boolean {
		// Any two CurrentStatus items count as the same content whatever their status.
		// PreviousStatus items match only when their status values match.
		return isSameStatusKind(oldItem, newItem)
	}

	/**
	 * Checks if two [TaskStatusState] items are equal.
	 *
	 * @param oldItem The first [TaskStatusState] item to compare.
	 * @param newItem The second [TaskStatusState] item to compare.
	 *
	 * @return `true` if the two items are equal, `false` otherwise.
	 */
	private fun isEqualItem(
		oldItem: TaskStatusState,
		newItem: TaskStatusState,
	): Boolean = oldItem == newItem

	/**
	 * Checks if two [TaskStatusState] items are both current statuses or are previous statuses with the same status.
	 *
	 * @param oldItem The first [TaskStatusState] item to compare.
	 * @param newItem The second [TaskStatusState] item to compare.
	 *
	 * @return `true` if the two items are both current statuses or previous statuses with the same status, `false` otherwise.
	 */
	private fun isSameStatusKind(
		oldItem: TaskStatusState,
		newItem: TaskStatusState,
	) = (oldItem is CurrentStatus && newItem is CurrentStatus)
			|| (oldItem is PreviousStatus && newItem is PreviousStatus && oldItem.status == newItem.status)
}
