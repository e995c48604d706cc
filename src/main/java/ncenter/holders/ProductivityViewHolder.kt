/*
 * Renders a productivity notification row using the push-notification layout. Only the delete and
 * mark-as-read buttons are given this holder as click listener here; the container is not.
 * bindProductivity loads the icon image and sets the label, read mark, timestamp, title and
 * message from the item's data. It then colours and labels the swipe buttons. A completed
 * swipe-delete emits an ActiveHolderClick with this holder, and resetSwipe restores the swipe
 * layout.
 */
package ncenter.holders

import android.view.View
import listeners.EventCallback
import app.ui.binding.PushNotificationItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class ProductivityViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Bound once, so rebinding reuses the same view references.
     */
    private val binding: PushNotificationItemBinding = PushNotificationItemBinding.bind(itemView)

    init {
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }

    fun bindProductivity(notification: NCenterItem.YanProductivityNotification) {
        with(binding) {
            // Passes the icon's layout-param size, which is known before the view is measured.
            loadThumborImage(
                notification.image,
                customPushIcon,
                customPushIcon.layoutParams.width,
                customPushIcon.layoutParams.height
            )
            label.text = notification.label
            setReadMark(customPushReadMarkIcon, notification.readAt)
            setTimeStamp(customPushTimeStamp, notification.createdAt)
            customPushTitle.text = notification.data.text
            customPushMessage.text = notification.data.message
            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on every bind so the event carries this holder for its current item.
            swipeLayout.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@ProductivityViewHolder))
            }
        }
    }
}
