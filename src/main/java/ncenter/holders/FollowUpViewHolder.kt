/*
 * Renders a follow-up notification row in the notification list. The constructor binds the layout
 * once and sends container, delete and mark-as-read clicks to the holder's inherited click
 * handling. bindFollowUp fills the row each time the holder is reused: image, label, read mark,
 * timestamp, title, message and the themed swipe buttons. A completed swipe-delete reports the
 * holder through the events callback as an ActiveHolderClick, and resetSwipe restores the swipe
 * layout.
 */
package ncenter.holders

import android.view.View
import app.ui.binding.PushNotificationItemBinding
import listeners.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class FollowUpViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Bound once per holder, so each later bindFollowUp call reuses the same view references.
     */
    private val binding: PushNotificationItemBinding = PushNotificationItemBinding.bind(itemView)

    init {
        with(binding) {
            notificationContainer.setOnClickListener(this@FollowUpViewHolder)
            deleteButton.setOnClickListener(this@FollowUpViewHolder)
            markAsReadButton.setOnClickListener(this@FollowUpViewHolder)
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }

    fun bindFollowUp(notification: NCenterItem.YanFollowUpNotification) {
        with(binding) {
            // Passes the icon's size from its layout params, which can be read before the view has
            // been measured.
            loadThumborImage(
                notification.image,
                customPushIcon,
                customPushIcon.layoutParams.width,
                customPushIcon.layoutParams.height
            )
            label.text = notification.label
            // The read mark and timestamp both come from the item itself, so a rebind with a newly
            // read item updates the mark.
            setReadMark(customPushReadMarkIcon, notification.readAt)
            setTimeStamp(customPushTimeStamp, notification.createdAt)
            customPushTitle.text = notification.data.text
            customPushMessage.text = notification.data.message
            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on every bind, so the handler always reports this holder for whatever item
            // it now shows.
            swipeLayout.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@FollowUpViewHolder))
            }
        }
    }
}
