/*
 * Fills a swipeable badge notification row from an NCenterItem.BadgeNotification and styles it
 * from the colorScheme and translationsManager inherited from NCenterVH. The row, delete button
 * and mark-as-read button all send clicks to this holder, which acts as their click listener.
 * bindBadgeNotification writes every visible field from the item. A swipe reports the holder to
 * the events callback as the active one. resetSwipe calls reset on the swipe layout.
 */
package ncenter.holders

import android.view.View
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.NotificationItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import listeners.EventCallback
import ncenter.adapter.NCenterClick

class BadgeNotificationHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * The binding is created once from the item view, and every later bind writes through these
     * same view references.
     */
    private val binding = NotificationItemBinding.bind(itemView)

    /**
     * Listeners are attached here rather than in the bind method, so rebinding the holder to
     * another item adds no further handlers.
     */
    init {
        binding.run {
            notificationContainer.setOnClickListener(this@BadgeNotificationHolder)
            deleteButton.setOnClickListener(this@BadgeNotificationHolder)
            markAsReadButton.setOnClickListener(this@BadgeNotificationHolder)
        }
    }

    fun bindBadgeNotification(data: NCenterItem.BadgeNotification) {
        binding.run {
            typeIcon.setColorFilter(colorScheme.accentColor().srcAtopColorFilter())
            statusLabel.text = data.label
            setReadMark(badgeReadMarkIcon, data.readAt)
            setTimeStamp(badgeTimeStamp, data.createdAt)

            container.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)
            loadThumborImage(data.image, badgeIcon, badgeIcon.layoutParams.width, badgeIcon.layoutParams.height)

            // A null badge sets null text, which empties the view instead of keeping the previous
            // item's title.
            title.text = data.data.badge?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)

            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // The callback receives this holder itself, so the receiver holds a reference on which
            // resetSwipe can later be called.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@BadgeNotificationHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
