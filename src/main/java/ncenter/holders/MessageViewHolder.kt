/*
 * Renders a direct-message notification row. After the one-time binding and click wiring,
 * bindMessage themes the icon and card, fills label, read mark, timestamp and avatar, and then
 * builds the preview text. The preview puts the author's name in bold, followed by the message
 * body with its HTML stripped. The swipe buttons get theme colours and translated labels, and a
 * completed swipe-delete emits an ActiveHolderClick for this holder.
 */
package ncenter.holders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import listeners.EventCallback
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.NotificationItemBinding4
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick
import org.jsoup.Jsoup

class MessageViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Created once in the constructor, so each bind only updates view contents.
     */
    private val binding: NotificationItemBinding4 = NotificationItemBinding4.bind(itemView)

    init {
        with(binding) {
            notificationContainer.setOnClickListener(this@MessageViewHolder)
            deleteButton.setOnClickListener(this@MessageViewHolder)
            markAsReadButton.setOnClickListener(this@MessageViewHolder)
        }
    }

    override fun resetSwipe() {
        binding.swipeContainer.reset()
    }

    fun bindMessage(notification: NCenterItem.MessageNotification) {
        with(binding) {
            // Tints the icon with the primary colour through a source-atop filter.
            messageIcon.setColorFilter(colorScheme.primaryColor().srcAtopColorFilter())
            messageLabel.text = notification.label
            setReadMark(messageReadMarkIcon, notification.readAt)
            setTimeStamp(messageTimeStamp, notification.createdAt)
            messageContainer.background.mutateStrokeFill(colorScheme.surfaceColor(), 0)
            loadThumborImage(
                notification.image,
                messageAvatar,
                messageAvatar.layoutParams.width,
                messageAvatar.layoutParams.height
            )
            // The message may be null, so each later read goes through a safe call.
            val message = notification.data.message

            // Jsoup parses the body as HTML and text() keeps only its visible text, so "<p>Hi
            // <b>there</b></p>" becomes "Hi there". A null body parses as an empty string.
            val bodyPlain = Jsoup.parse(message?.body ?: "").text()
            // Trailing colon and space separate the author from the body. For example, "Ann" and
            // "Lee" give "Ann Lee: ", which is 9 characters long.
            val prefix = "${message?.author?.firstName} ${message?.author?.lastName}: "
            val prefixSpan = SpannableString(prefix)
            // The bold span covers exactly the prefix, so indexes 0 to 9 in the example.
            // Exclusive-exclusive means text appended at its end does not pick up the bold.
            prefixSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                prefixSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val builder = SpannableStringBuilder()
            // The body is appended after the styled prefix, so only "Ann Lee: " is bold in "Ann
            // Lee: Hi there".
            builder.append(prefixSpan).append(bodyPlain)
            // The SPANNABLE buffer type keeps the bold span in the displayed text.
            messageText.setText(builder, TextView.BufferType.SPANNABLE)

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on every bind, so the delete event always carries this holder.
            swipeContainer.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@MessageViewHolder))
            }
        }
    }
}
