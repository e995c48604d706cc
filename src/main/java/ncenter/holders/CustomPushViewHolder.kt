/*
 * Shows a custom push notification in a swipeable row built on PushNotificationItemBinding. Taps
 * on the row and its two revealed buttons go to this holder. bindCustomPush fills the views from
 * the item and its CustomNotificationItemData, and a swipe is passed on as an ActiveHolderClick
 * for this holder. resetSwipe closes the row.
 */
package ncenter.holders

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.PushNotificationItemBinding
import listeners.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemData
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class CustomPushViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    private val binding = PushNotificationItemBinding.bind(itemView)

    init {
        binding.notificationContainer.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeLayout.close()
    }

    fun bindCustomPush(
        notification: NCenterItem,
        notificationData: NCenterItemData.CustomNotificationItemData
    ) = with(binding) {
        // The icon is requested at its layout-param size, which must be a fixed width and height
        // rather than -1 or -2.
        loadThumborImage(notification.image, customPushIcon, customPushIcon.layoutParams.width, customPushIcon.layoutParams.height)
        label.text = notification.label
        customPushReadMarkIcon.bindReadMark(notification.readAt)
        customPushTimeStamp.bindTimeStamp(notification.createdAt)
        // A null or empty title hides the view; when the title is null the next line sets nothing,
        // so any earlier text stays behind the hidden view.
        customPushTitle.isVisible = !(notificationData.title.isNullOrEmpty())
        notificationData.title?.let { customPushTitle.text = it }
        // message wins when it is non-empty, otherwise text is shown; for example, message "" and
        // text "Hi" display "Hi".
        if (notificationData.message.isNullOrEmpty()) {
            message.text = notificationData.text
        } else {
            message.text = notificationData.message
        }
        deleteButton.setBackgroundColor(colorScheme.neutralColor)
        deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
        markAsReadButton.setBackgroundColor(colorScheme.actionColor)
        markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)
        swipeLayout.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
    }

    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@CustomPushViewHolder))
}
