/*
 * Fills a swipeable comment-reply notification row from an NCenterItem.CommentReplyNotification.
 * It shows the label, read mark, timestamp and the subject's title, and loads no image. Instead it
 * colors the icon root's background with a fill and a thin border taken from the inherited
 * colorScheme. Clicks on the row and both action buttons go to this holder. A swipe passes the
 * holder to the events callback, and resetSwipe calls reset on the swipe layout.
 */
package ncenter.holders

import android.view.View
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke
import app.ui.binding.ReplyNotificationItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import listeners.EventCallback
import ncenter.adapter.NCenterClick

class ReplyNotificationHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * The binding is made once per holder and reused by every call to bindReplyNotification.
     */
    private val binding = ReplyNotificationItemBinding.bind(itemView)

    /**
     * Click handlers are attached only here, so rebinding to a new reply never duplicates them.
     */
    init {
        binding.run {
            notificationContainer.setOnClickListener(this@ReplyNotificationHolder)
            deleteButton.setOnClickListener(this@ReplyNotificationHolder)
            markAsReadButton.setOnClickListener(this@ReplyNotificationHolder)
        }
    }

    fun bindReplyNotification(data: NCenterItem.CommentReplyNotification) {
        binding.run {
            replyStatusLabel.text = data.label
            setReadMark(replyReadMarkIcon, data.readAt)
            setTimeStamp(replyTimeStamp, data.createdAt)

            replyContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)
            // The fill and the stroke are applied separately to the icon root's background
            // drawable; the stroke width is 1 dp converted to pixels, so the border keeps the same
            // physical thickness across screen densities.
            replyIconRoot.background.setFill(colorScheme.iconBackgroundColor())
            replyIconRoot.background.setStroke(colorScheme.strokeColor, dpToPx(1))

            // A null subject writes null text, which leaves the title empty rather than showing
            // the last bound reply.
            replyTitle.text = data.data.subject?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)

            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // The holder itself is sent as the active one, so the receiver can later call
            // resetSwipe on it.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@ReplyNotificationHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
