package submissions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusChipBinding
import state.TaskStatusState
import state.TaskStatusState.CurrentStatus
import state.TaskStatusState.PreviousStatus

/**
 * [RecyclerView.ViewHolder] for displaying a status chip with its status icon or a unit count for a status.
 *
 * @param itemView The root view of the item layout.
 */
class StatusChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * The binding is created once per holder and reused for every item this holder is rebound to.
	 */
	private val binding = StatusChipBinding.bind(itemView)

	/**
	 * Binds the provided [TaskStatusState] to the views in the layout.
	 *
	 * @param statusListItem The [TaskStatusState] to bind.
	 */
	fun bind(statusListItem: TaskStatusState) {
		// The when covers both kinds, so adding a new TaskStatusState kind requires a new branch
		// here.
		when (statusListItem) {
			is CurrentStatus -> bindStatusItem(statusListItem)

			is PreviousStatus -> bindCountItem(statusListItem)
		}
	}

	/**
	 * Binds the current status to the status chip, including its icon.
	 */
	private fun bindStatusItem(item: CurrentStatus) {
		val status = item.status
		binding.statusChip.setStatus(status)
		// Only the current status chip gets an icon.
		binding.statusChip.setStatusLabel(status)
	}

	/**
	 * Binds a status and its unit count to the status chip, showing the count as the title.
	 */
	private fun bindCountItem(item: PreviousStatus) {
		val status = item.status
		binding.statusChip.setStatus(status)
		// A previous status shows its unit count as the chip title instead of an icon.
		binding.statusChip.setTitle(item.count.toString())
	}
}
