/*
 * Renders a new-post notification row without an avatar or image. The binding is created once, and
 * container and swipe-button clicks go to the holder's inherited click handling. bindPost sets the
 * label, read mark, timestamp and post title, and themes the card, the icon background and its
 * outline from the colour scheme. It also themes and labels the delete and mark-as-read buttons. A
 * completed swipe-delete emits an ActiveHolderClick for this holder.
 */
package ncenter.holders

import android.view.View
import listeners.EventCallback
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke2
import app.ui.binding.SwipeNotificationItemBinding2
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class PostViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Created once in the constructor; each bindPost call only changes view contents.
     */
    private val binding: SwipeNotificationItemBinding2 = SwipeNotificationItemBinding2.bind(itemView)

    init {
        with(binding) {
            notificationContainer.setOnClickListener(this@PostViewHolder)
            deleteButton.setOnClickListener(this@PostViewHolder)
            markAsReadButton.setOnClickListener(this@PostViewHolder)
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }

    fun bindPost(notification: NCenterItem.NewPostNotification) {
        with(binding) {
            postStatusLabel.text = notification.label
            setReadMark(postReadMarkIcon, notification.readAt)
            setTimeStamp(postTimeStamp, notification.createdAt)
            postContainer.background.mutateStrokeFill(colorScheme.surfaceColor(), 0)
            // The icon background gets its fill and its outline from the scheme on every bind, so
            // a theme change shows on the next rebind.
            postIconRoot.background.setFill(colorScheme.iconBackgroundColor())
            // The outline width is one dp converted to pixels, so it keeps the same visual
            // thickness across screen densities.
            postIconRoot.background.setStroke2(colorScheme.outlineColor(), 1.dpToPx())

            // A null post sets null text, which shows as empty and replaces any title left from a
            // recycled row.
            postTitle.text = notification.data.post?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on each bind, so the event always carries this holder.
            swipeLayout.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@PostViewHolder))
            }
        }
    }
}
