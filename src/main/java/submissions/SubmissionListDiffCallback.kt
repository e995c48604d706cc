package submissions

import androidx.recyclerview.widget.DiffUtil
import state.SubmissionListItem
import state.SubmissionListItem.Loader
import state.SubmissionListItem.SubmissionItem

/**
 * Identity is full equality, so a submission whose fields change is treated as removed and
 * re-inserted rather than updated.
 */
internal class SubmissionListDiffCallback : DiffUtil.ItemCallback<SubmissionListItem>() {

	/**
	 * Checks whether two [SubmissionListItem] items represent the same item.
	 *
	 * @param oldItem The old [SubmissionListItem] item.
	 * @param newItem The new [SubmissionListItem] item.
	 *
	 * @return True if the items are the same, false otherwise.
	 */
	override fun areItemsTheSame(oldItem: SubmissionListItem, newItem: SubmissionListItem): Boolean {
		// DiffUtil checks contents only after this returns true, so the id comparison below runs
		// only on equal items.
		return isEqualItem(oldItem, newItem)
	}

	/**
	 * Checks whether two [SubmissionListItem] items have the same contents.
	 *
	 * @param oldItem The old [SubmissionListItem] item.
	 * @param newItem The new [SubmissionListItem] item.
	 *
	 * @return True if the items have the same contents, false otherwise.
	 */
	override fun areContentsTheSame(oldItem: SubmissionListItem, newItem: SubmissionListItem): Boolean {
		// Submissions match on id alone and all loaders match each other. Other field differences
		// are not considered here.
		return isSameSubmission(oldItem, newItem)
	}

	/**
	 * Checks if two [SubmissionListItem] items are equal.
	 *
	 * @param oldItem The first [SubmissionListItem] item to compare.
	 * @param newItem The second [SubmissionListItem] item to compare.
	 *
	 * @return `true` if the two items are equal, `false` otherwise.
	 */
	private fun isEqualItem(
		oldItem: SubmissionListItem,
		newItem: SubmissionListItem,
	): Boolean = oldItem == newItem

	/**
	 * Checks if two [SubmissionListItem] items represent the same submission item or are both loaders.
	 *
	 * @param oldItem The first [SubmissionListItem] item to compare.
	 * @param newItem The second [SubmissionListItem] item to compare.
	 *
	 * @return `true` if the two items represent the same submission item or are both loaders, `false` otherwise.
	 */
	private fun isSameSubmission(
		oldItem: SubmissionListItem,
		newItem: SubmissionListItem,
	) =
		(oldItem is Loader && newItem is Loader)
				|| (
				oldItem is SubmissionItem
						&& newItem is SubmissionItem
						&& oldItem.submission.id == newItem.submission.id
				)
}
