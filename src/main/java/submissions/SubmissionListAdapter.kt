package submissions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreViewHolder
import com.melaleuca.android.R
import state.SubmissionListItem
import state.SubmissionListItem.Loader
import state.SubmissionListItem.SubmissionItem
import state.SubmissionsEvent

/**
 * Mixes submission rows and a trailing loader row. All events are forwarded to onEvent.
 */
internal class SubmissionListAdapter(private val onEvent: (SubmissionsEvent) -> Unit) :
	ListAdapter<SubmissionListItem, RecyclerView.ViewHolder>(
		SubmissionListDiffCallback(),
	) {
	/**
	 * Returns the view type for a given [position].
	 *
	 * @param position The position of the item in the dataset.
	 * @return The view type of the item, based on the [ViewType] enum.
	 */
	override fun getItemViewType(position: Int): Int {
		// The view type is the enum ordinal, which onCreateViewHolder turns back into a ViewType
		// with ViewType.entries.
		return when (getItem(position)) {
			is SubmissionItem -> ViewType.SUBMISSION.ordinal

			is Loader -> ViewType.LOADER.ordinal
		}
	}

	/**
	 * Creates a new [SubmissionViewHolder] or [LoadMoreViewHolder] instance for the given [parent] and [viewType].
	 *
	 * @param parent The ViewGroup into which the new View will be added after it is bound to an adapter position.
	 * @param viewType The view type of the new View.
	 * @return A new [SubmissionViewHolder] or [LoadMoreViewHolder] instance.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)

		// An ordinal outside ViewType.entries throws here. Only values from getItemViewType are
		// expected.
		return when (ViewType.entries[viewType]) {
			ViewType.SUBMISSION -> SubmissionViewHolder(
				itemView = layoutInflater.inflate(R.layout.item_submission, parent, false),
				onEvent = { event -> handleEvent(this, event) },
			)

			ViewType.LOADER -> LoadMoreViewHolder(
				itemView = layoutInflater.inflate(R.layout.item_submission_loader, parent, false),
				onLoadMore = { onRetry(this) },
			)
		}
	}

	/**
	 * Binds the [RecyclerView.ViewHolder] at the given [position].
	 *
	 * @param holder The [RecyclerView.ViewHolder] to bind.
	 * @param position The position of the item in the dataset.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is SubmissionViewHolder -> {
				// This cast holds because getItemViewType gives SubmissionItem the SUBMISSION
				// type, which creates this holder.
				val submission = (getItem(position) as SubmissionItem).submission
				holder.bind(submission)
			}

			is LoadMoreViewHolder -> holder.loadMore()
		}
	}

	/**
	 * Forwards an event from a submission item to the adapter's event callback.
	 *
	 * @param holder The adapter whose callback receives the event.
	 * @param event The event to handle.
	 */
	private fun handleEvent(holder: SubmissionListAdapter, event: SubmissionsEvent) {
		holder.onEvent(event)
	}

	/**
	 * Handles the retry action for loading more submissions.
	 */
	private fun onRetry(holder: SubmissionListAdapter) {
		holder.onEvent(SubmissionsEvent.Retry)
	}

	/**
	 * Defines the types of views that can be displayed in the [SubmissionListAdapter].
	 */
	enum class ViewType {
		/**
		 * Declaration order defines the view type integers, which are both produced and decoded by
		 * ordinal.
		 */
		LOADER,
		SUBMISSION,
	}
}
