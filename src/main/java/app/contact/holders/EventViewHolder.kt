/*
 * Renders one activity-story event in a contact's profile list. The title is chosen by event type,
 * with placeholders filled in. Only note events show their message and a more button. The avatar
 * is the contact's for contact events and the user's own for others. A cover image is shown
 * through `dlResources` unless the event has neither a cover nor a SCRIPT document. The more
 * button sends `DetailsItemEvent.SendDl` with the event through `onEvent`.
 */
package app.contact.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.torvovia.ui3.DlCoverLoader
import app.extensions.loadThumbnail
import thumbor.ThumborConfig
import app.ui.binding.EventItemBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import contactdetails.adapter.DetailsItemEvent
import contactprofile.ProfileListItem
import db.DocumentKind
import db.EventType
import org.ocpsoft.prettytime.PrettyTime

class EventViewHolder(
    itemView: View,
    private val prettyTime: PrettyTime,
    private val thumbor: ThumborConfig,
    private val translationsManager: TranslationsManager,
    private val defaultAvatar: String?,
    private val dlResources: DlCoverLoader,
    private val onEvent: (DetailsItemEvent) -> Unit,
): RecyclerView.ViewHolder(itemView) {

    private val binding = EventItemBinding.bind(itemView)

    private fun onMoreClicked(ui: EventUI) {
        onEvent(DetailsItemEvent.SendDl(ui))
    }

    private fun bindTitle(ui: EventUI) {
        // Contact-created and item-viewed titles substitute the first name, or empty text when it
        // is null. Viewed titles also substitute the item name. Notes use a fixed label.
        binding.eventName.text = when(ui.type) {
            EventType.CONTACT_CREATED ->
                translationsManager.getTranslatedValue(R.string.label_contact_added)
                    .replace("%contact.full_name%", ui.userFirstName ?: "")
            EventType.NOTE ->
                translationsManager.getTranslatedValue(R.string.label_added_contact_note)
            EventType.DL_ITEM_VIEWED ->
                translationsManager.getTranslatedValue(R.string.label_contact_viewed_item)
                    .replace("%contact.full_name%", ui.userFirstName ?: "")
                    .replace("%event_name%", ui.itemName ?: "")
            else ->
                if (ui.itemName != null) {
                    translationsManager
                        .getTranslatedValue(R.string.label_you_sent_event_name)
                        .replace("%event_name%", ui.itemName)
                } else {
                    ui.message
                }
        }
    }

    private fun bindCover(ui: EventUI) {
        // Visibility is restored here because `bind` hides the cover for events without one, and
        // this view may be recycled.
        binding.eventCover.isVisible = true
        // A null cover URL is passed as an empty string. The target size is the view's
        // layout-param width and height, which may be a size constant rather than pixels.
        dlResources.showCover(
            ui.dlCoverImage ?: "",
            binding.eventCover,
            ui.dlFileType,
            binding.eventCover.layoutParams.width,
            binding.eventCover.layoutParams.height)
    }

    fun bind(event: ProfileListItem.ActivityStory) {
        val ui = event.event
        bindTitle(ui)
        val isNote = ui.type == EventType.NOTE
        binding.eventMessage.text = ui.message
        // The message and the more button are both visible only for NOTE events. Other types still
        // get their text set, but stay hidden.
        binding.eventMessage.isVisible = isNote
        binding.moreButton.isVisible = isNote
        binding.eventTime.text = (ui.updatedAt ?: ui.createdAt)?.let { prettyTime.format(it) }
        // CONTACT_CREATED and DL_ITEM_VIEWED describe the contact's own actions, so they show the
        // contact's avatar; every other type shows `myAvatar`.
        val avatar =
            if (ui.type == EventType.CONTACT_CREATED || ui.type == EventType.DL_ITEM_VIEWED)
                ui.userAvatar
            else ui.myAvatar
        binding.avatar.loadThumbnail(avatar ?: defaultAvatar, thumbor)
        // The lambda captures this bind's event, so a recycled holder always reports the event it
        // currently shows.
        binding.moreButton.setSafeClickListener { onMoreClicked(ui) }
        binding.playButton.isVisible = ui.dlFileType == DocumentKind.VIDEO
        val showImage = ui.dlFileType == DocumentKind.SCRIPT
        // SCRIPT documents always go through `bindCover` even with no cover URL. Otherwise the
        // drawable is cleared so that a previous row's image does not linger.
        if (ui.dlCoverImage == null && !showImage) {
            binding.eventCover.setImageDrawable(null)
            binding.eventCover.isVisible = false
        } else {
            bindCover(ui)
        }
    }
}
