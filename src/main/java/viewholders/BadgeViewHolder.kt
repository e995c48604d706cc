/*
 * Binds one badge to a search row, styling it differently when locked or unlocked, and reports
 * taps through the callback given at construction. bindBadge sets every styled view on each call
 * because RecyclerView reuses the holder for other badges.
 */
package viewholders

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import app.deeplink.setSaturation
import app.deeplink.srcAtopColorFilter
import app.ui.binding.IncludeItemSearchBadgeBinding
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent
import org.jsoup.Jsoup

class BadgeViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {

    private val binding = IncludeItemSearchBadgeBinding.bind(itemView)

    fun bindBadge(badge: BadgeItem) {
        // The lock icon is tinted white on every bind, whether or not it ends up visible.
        srcAtopColorFilter(Color.WHITE).apply {
            binding.lock.colorFilter = this
        }

        binding.title.text = badge.title

        val unlocked = badge.isUnlocked

        val visibilityForLockedBadges =
            if (unlocked) View.GONE else View.VISIBLE

        binding.iconBackground.visibility = visibilityForLockedBadges
        binding.lock.visibility = visibilityForLockedBadges

        // A missing description becomes empty text. The chosen text may hold HTML, which Jsoup
        // reduces to its plain text content.
        val badgeDescription =
            if (unlocked) badge.unlockedDescription ?: ""
            else badge.lockedDescription ?: ""
        binding.description.text = Jsoup.parse(badgeDescription).text()

        if (unlocked) {
            // Assigning a filter replaces whatever a previous bind left on a recycled icon.
            // Multiplying by opaque white keeps the image colors unchanged.
            val argb = Color.argb(255, 255, 255, 255)
            val colorFilter = PorterDuffColorFilter(argb, PorterDuff.Mode.MULTIPLY)
            binding.icon.colorFilter = colorFilter
        } else {
            // Locked badges are shown in grayscale
            binding.icon.setSaturation(0f)
        }

        // Both states load the unlocked image, so the locked look comes only from the grayscale
        // step above.
        loadThumborImage(
            badge.unlockedImage,
            binding.icon,
            binding.icon.layoutParams.width,
            binding.icon.layoutParams.height,
        )

        binding.container.setOnClickListener {
            onEvent.invoke(
                ItemClickEvent.BadgeClick(
                    itemIndex = bindingAdapterPosition,
                    badge = badge,
                ),
            )
        }
    }
}
