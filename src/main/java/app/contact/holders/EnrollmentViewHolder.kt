/*
 * Renders an enrollment event in a contact's activity list. A "link sent" event gets its own title
 * text and icon. Every other event type gets the "enrollment completed" text and icon. The title
 * takes the contact's first name in place of its placeholder. The icon is tinted from the color
 * scheme, the time is shown relative to now, and the avatar thumbnail falls back to a default
 * image.
 */
package app.contact.holders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadThumbnail
import app.extensions.setTint
import app.config.ColorScheme
import thumbor.ThumborConfig
import app.ui.binding.EventItemBinding2
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import contactprofile.ProfileListItem
import db.EventType
import org.ocpsoft.prettytime.PrettyTime

class EnrollmentViewHolder(
    itemView: View,
    private val translationsManager: TranslationsManager,
    private val prettyTime: PrettyTime,
    private val thumbor: ThumborConfig,
    private val defaultAvatar: String?,
    private val colorScheme: ColorScheme
): RecyclerView.ViewHolder(itemView) {

    private val binding = EventItemBinding2.bind(itemView)

    private fun bindAvatar(ui: EventUI) {
        // Only ENROLLMENT_LINK_SENT gets the link icon. Any other type reaching this holder is
        // shown as a completed enrollment.
        val icon =
            if (ui.type == EventType.ENROLLMENT_LINK_SENT)
                R.drawable.ic_link_sent_24dp
            else R.drawable.ic_contact_enrolled_24dp
        binding.ivEventCover.setImageResource(icon)
        binding.ivEventCover.backgroundTintList = ColorStateList.valueOf(colorScheme.backgroundTint)
        binding.ivEventCover.setStrokeColor(ColorStateList.valueOf(colorScheme.strokeColor))
        binding.ivEventCover.setTint(colorScheme.primary)
    }

    fun bind(event: ProfileListItem.EnrollmentEvent) {
        val ui = event.event
        // The "%contact.name%" placeholder is replaced with the first name, or with an empty
        // string when the name is null, so the raw token is never left in the title.
        binding.tvEventName.text =
            translationsManager.getTranslatedValue(
                if (ui.type == EventType.ENROLLMENT_LINK_SENT)
                    R.string.label_enrollment_link_sent_to
                else R.string.label_contact_enrollment_completed)
                .replace("%contact.name%", ui.userFirstName ?: "")
        bindAvatar(ui)
        // Uses the update time if there is one, otherwise the creation time. When both are null
        // the text is cleared.
        binding.tvEventTime.text = (ui.updatedAt ?: ui.createdAt)?.let { prettyTime.format(it) }
        // A null `defaultAvatar` together with a null user avatar passes null on to
        // `loadThumbnail`.
        binding.ivAvatar.loadThumbnail(ui.userAvatar ?: defaultAvatar, thumbor)
    }
}
