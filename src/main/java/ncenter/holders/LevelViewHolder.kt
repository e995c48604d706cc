/*
 * Renders a level-change notification row. The binding is created once, and the container and both
 * swipe buttons send clicks to the holder's inherited click handling. bindLevel themes the icon
 * and card with the colour scheme, sets the label, read mark, timestamp, avatar and the level
 * title, then labels the swipe buttons with translated text. A completed swipe-delete emits an
 * ActiveHolderClick carrying this holder, and resetSwipe restores the swipe container.
 */
package ncenter.holders

import android.view.View
import listeners.EventCallback
import app.deeplink.mutateStrokeFill
import app.ui.binding.NotificationItemBinding3
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class LevelViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Created once in the constructor, so rebinding only updates view contents.
     */
    private val binding: NotificationItemBinding3 = NotificationItemBinding3.bind(itemView)

    init {
        with(binding) {
            notificationContainer.setOnClickListener(this@LevelViewHolder)
            deleteButton.setOnClickListener(this@LevelViewHolder)
            markAsReadButton.setOnClickListener(this@LevelViewHolder)
        }
    }

    override fun resetSwipe() {
        binding.swipeContainer.reset()
    }

    fun bindLevel(notification: NCenterItem.LevelNotification) {
        with(binding) {
            newLevelIcon.setBackgroundColor(colorScheme.primaryColor())
            newLevelLabel.text = notification.label
            setReadMark(newLevelReadMarkIcon, notification.readAt)
            setTimeStamp(newLevelTimeStamp, notification.createdAt)
            // The card background is recoloured on every bind from the current colour scheme.
            newLevelContainer.background.mutateStrokeFill(colorScheme.surfaceColor(), 0)
            // Uses the avatar's layout-param size, which is readable before the view has been
            // measured.
            loadThumborImage(
                notification.image,
                newLevelAvatar,
                newLevelAvatar.layoutParams.width,
                newLevelAvatar.layoutParams.height
            )
            // A null level sets null text, which a TextView shows as empty, so a reused row drops
            // any earlier level title.
            newLevelText.text = notification.data.level?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on every bind, so the delete event always carries this holder.
            swipeContainer.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@LevelViewHolder))
            }
        }
    }
}
