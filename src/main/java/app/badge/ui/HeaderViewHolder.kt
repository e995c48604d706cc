/*
 * Binds the header row of a badge's recipients list: the badge icon, its title and a recipient
 * count pluralised by headerItem.totalItems. A locked badge shows lockedImage, desaturated to 0,
 * with the lock icon and background visible, while an unlocked one shows unlockedImage in full
 * colour with both overlays hidden.
 */
package app.badge.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSaturation
import app.ui.binding.BadgeItemBinding2
import app.badge.presentation.ListEntry
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = BadgeItemBinding2.bind(itemView)

    fun bind(headerItem: ListEntry.Header) {
        val badge = headerItem.badge
        with(binding) {
            badgeLockIcon.isVisible = !badge.isUnlocked
            badgeIconBackground.isVisible = !badge.isUnlocked
            val isUnlocked = badge.isUnlocked
            // Saturation 0 renders the icon greyscale, which applies on top of lockedImage for
            // locked badges.
            binding.badgeIcon.setSaturation(if (isUnlocked) 1f else 0f)
            (if (badge.isUnlocked) badge.unlockedImage else badge.lockedImage)
                .loadThumborImage(
                    target = binding.badgeIcon,
                    width = binding.badgeIcon.layoutParams.width,
                    height = binding.badgeIcon.layoutParams.height
                )
            binding.badgeTitle.setText(badge.title)
            // totalItems chooses the plural form and fills the count, for example 1 gives the
            // singular wording.
            binding.participantsCount.setTranslatedText(R.string.label_n_recipients, headerItem.totalItems)
        }
    }
}
