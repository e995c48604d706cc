/*
 * Shows badges in a grid list and can open a details dialog when one is tapped. Each bind sizes
 * the cell from the screen width. It then loads either the unlocked or the locked image, and shows
 * or hides the lock overlay to match. When dialogs are enabled, a tap hands the dialog the whole
 * current list and the tapped position.
 */
package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

import app.ui.binding.BadgeBinding
import diff.BadgeDiffCallback
import app.badge.unlocked.BadgeDetailsDialog
import app.deeplink.DrawableStyles
import app.deeplink.setSafeClickListener

class BadgeAdapter(
    private val shouldShowDialog: Boolean,
    private val userId: Long?,
    private val fragmentManager: FragmentManager
) : ListAdapter<BadgeItem, BadgeAdapter.BadgeViewHolder>(BadgeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_widget_badge_grid, parent, false)
        return BadgeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bindBadge(getItem(position))
    }

    inner class BadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = BadgeBinding.bind(itemView)

        fun bindBadge(badgeItem: BadgeItem) {
            val displayMetrics = itemView.context.resources.displayMetrics
            val rowCount = itemView.context.resources.getInteger(R.integer.widget_grid_row_item_count)
            // Badge side length derived from the screen width and the configured items per row
            val size = ((displayMetrics.widthPixels - DrawableStyles.dpToPx(80)) / rowCount).toInt()
            // With a 1080 px wide screen, 240 px from dpToPx(80) and 4 items per row, size is
            // (1080 - 240) / 4 = 210. The icon and its background get 210, and the lock icon gets
            // half, 105.
            binding.badgeIcon.layoutParams.height = size
            binding.badgeIcon.layoutParams.width = size
            binding.badgeIconBackground.layoutParams.width = size
            binding.badgeIconBackground.layoutParams.height = size
            binding.badgeLockIcon.layoutParams.height = size / 2
            binding.badgeLockIcon.layoutParams.width = size / 2

            // Both branches set the visibility of the background and the lock explicitly. Holders
            // are recycled, so a holder that last showed a locked badge would otherwise keep its
            // overlay on an unlocked one.
            if (badgeItem.isUnlocked) {
                loadThumborImage(
                    badgeItem.unlockedImage,
                    binding.badgeIcon,
                    binding.badgeIcon.layoutParams.width,
                    binding.badgeIcon.layoutParams.height
                )

                binding.badgeIconBackground.visibility = View.GONE
                binding.badgeLockIcon.visibility = View.GONE
            } else {
                loadThumborImage(
                    badgeItem.lockedImage,
                    binding.badgeIcon,
                    binding.badgeIcon.layoutParams.width,
                    binding.badgeIcon.layoutParams.height
                )

                binding.badgeIconBackground.visibility = View.VISIBLE
                binding.badgeLockIcon.visibility = View.VISIBLE
            }

            // shouldShowDialog is fixed for the adapter's life, so either every bound holder gets
            // the listener or none does.
            if (shouldShowDialog) {
                itemView.setSafeClickListener { showBadgeDetails(it) }
            }
        }

        private fun showBadgeDetails(view: View) {
            val badgeDetailsDialog = BadgeDetailsDialog()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type. The dialog gets every badge, not just the tapped one.
            val listOfBadges = ArrayList(currentList)
            val bundle = Bundle().apply {
                // The position is read at tap time, so it reflects the holder's place after any
                // list updates since it was bound.
                putInt("selected_report_position", bindingAdapterPosition)
                putSerializable("user_id_extra", userId)
                putParcelableArrayList("badge_list_extra", listOfBadges)
            }
            badgeDetailsDialog.arguments = bundle
            badgeDetailsDialog.show(fragmentManager, "badge_details_fragment")
        }
    }
}
