package submissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melaleuca.android.R
import state.TaskStatusState

/**
 * List adapter for status chips. Identity and content checks come from StatusChipDiffCallback, so
 * change notifications depend on its equality rules.
 */
internal class StatusChipAdapter : ListAdapter<TaskStatusState, StatusChipViewHolder>(
	StatusChipDiffCallback(),
) {

	/**
	 * Creates a new [StatusChipViewHolder] instance for the given [parent] and [viewType].
	 *
	 * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
	 * @param viewType The view type of the new View.
	 *
	 * @return A new [StatusChipViewHolder] instance.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusChipViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		// attachToRoot is false because the RecyclerView attaches the item view itself. Attaching
		// it here would add it to the parent twice.
		val view = layoutInflater.inflate(R.layout.item_submission_status_chip, parent, false)
		return StatusChipViewHolder(view)
	}

	/**
	 * Binds the [StatusChipViewHolder] at the given [position].
	 *
	 * @param holder The [StatusChipViewHolder] to bind.
	 * @param position The position of the item in the dataset.
	 */
	override fun onBindViewHolder(holder: StatusChipViewHolder, position: Int) {
		holder.bind(statusListItem = getItem(position))
	}
}
