/*
 * Renders a notification row for a new comment on a post. The binding is created once, and
 * container and swipe-button clicks go to the holder's inherited click handling. bindPostComment
 * themes the icon and card, fills label, read mark, timestamp, avatar and post title. It then
 * shows the comment as a bold author prefix followed by the comment's plain text. A completed
 * swipe-delete emits an ActiveHolderClick with this holder, and resetSwipe restores the swipe
 * layout.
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
import app.ui.binding.PostCommentItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick
import org.jsoup.Jsoup

class PostCommentViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Created once per holder, so repeated binds reuse the same views.
     */
    private val binding: PostCommentItemBinding = PostCommentItemBinding.bind(itemView)

    init {
        with(binding) {
            notificationContainer.setOnClickListener(this@PostCommentViewHolder)
            deleteButton.setOnClickListener(this@PostCommentViewHolder)
            markAsReadButton.setOnClickListener(this@PostCommentViewHolder)
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }

    fun bindPostComment(notification: NCenterItem.NewPostCommentNotification) {
        with(binding) {
            postCommentTypeIcon.setColorFilter(colorScheme.primaryColor().srcAtopColorFilter())
            postCommentStatusLabel.text = notification.label
            setReadMark(postCommentReadMarkIcon, notification.readAt)
            setTimeStamp(postCommentTimeStamp, notification.createdAt)
            postCommentContainer.background.mutateStrokeFill(colorScheme.surfaceColor(), 0)
            // Sizes the avatar request from its layout params, which are available before
            // measurement.
            loadThumborImage(
                notification.image,
                authorAvatar,
                authorAvatar.layoutParams.width,
                authorAvatar.layoutParams.height
            )

            // A missing post gives null text, which the TextView shows as empty, clearing a
            // recycled row's title.
            postTitle.text = notification.data.post?.title
            val postComment = notification.data.comment

            // Strips HTML so only visible text remains. For example, "<i>Nice</i> post" becomes
            // "Nice post", and a null comment or body yields an empty string.
            val bodyPlain = Jsoup.parse(postComment?.body ?: "").text()
            // For an author "Ann Lee", the prefix is "Ann Lee: ", so the span below runs over
            // indexes 0 to 9.
            val prefix = "${postComment?.author?.firstName} ${postComment?.author?.lastName}: "

            val prefixSpan = SpannableString(prefix)
            // Exclusive on both ends, so the appended comment text stays regular weight.
            prefixSpan.setSpan(StyleSpan(Typeface.BOLD), 0, prefixSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val builder = SpannableStringBuilder()
            builder.append(prefixSpan).append(bodyPlain)
            // SPANNABLE keeps the bold prefix span when the text is shown, for example "Ann Lee:
            // Nice post".
            postCommentContent.setText(builder, TextView.BufferType.SPANNABLE)

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Reset on each bind, so the delete callback always carries this holder.
            swipeLayout.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@PostCommentViewHolder))
            }
        }
    }
}
