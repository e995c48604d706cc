/*
 * Shows a flagged-content notification in a swipeable row. The init block sends taps on the row
 * and on its delete and mark-as-read buttons to this holder. bindFlaggedContent fills the row from
 * a FlaggedContentNotification and builds the message from a translated template with the
 * submitter's name in bold. A swipe becomes an ActiveHolderClick carrying this holder, and
 * resetSwipe closes the row.
 */
package ncenter.holders

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.SwipeNotificationItemBinding
import listeners.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class FlaggedContentViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    private val binding = SwipeNotificationItemBinding.bind(itemView)

    init {
        binding.notificationContainer.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeLayout.close()
    }

    fun bindFlaggedContent(notification: NCenterItem.FlaggedContentNotification) =
        with(binding) {
            // Unlike the digest rows, no drawable is set in code here; only the action-color tint
            // is applied.
            flagTypeIcon.setColorFilter(
                colorScheme.actionColor.srcAtopColorFilter()
            )
            flagStatusLabel.text = notification.label
            flagReadMarkIcon.bindReadMark(notification.readAt)
            flagTimeStamp.bindTimeStamp(notification.createdAt)
            flagContainer.background.mutateStrokeFill(colorScheme.accentColor, 0)
            loadThumborImage(
                notification.image,
                authorAvatar,
                authorAvatar.layoutParams.width,
                authorAvatar.layoutParams.height
            )

            // Written to the view first because the steps below read the template back from
            // flagContent.text.
            flagContent.text =
                translationsManager.getTranslationValueByKey(R.string.message_flagged_content)

            // Fully bold author first and last name
            val authorName =
                (notification.data.submitter?.firstName + " " + notification.data.submitter?.lastName)
            // Removing the placeholder and prepending the name always puts the name first. For
            // example, "%firstName% %lastName% flagged a post" with first name X and last name Y
            // gives "X Y flagged a post", with only "X Y" bold. Without the placeholder, the name
            // is still put in front of the whole text.
            val remainingContent = flagContent.text.toString()
                .replace(
                    "%firstName% %lastName%",
                    ""
                )
            val boldSpan = StyleSpan(Typeface.BOLD)
            val authorSpannable = SpannableString(authorName)
            // EXCLUSIVE_EXCLUSIVE keeps text appended at either edge, such as remainingContent,
            // from taking on the bold style.
            authorSpannable.setSpan(boldSpan, 0, authorSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val finalSpannable = SpannableStringBuilder()
            finalSpannable.append(authorSpannable)
            finalSpannable.append(remainingContent)

            flagContent.setText(finalSpannable, TextView.BufferType.SPANNABLE)

            deleteButton.setBackgroundColor(colorScheme.neutralColor)
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.actionColor)
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Reinstalled on each bind so a recycled row drops the previous callback.
            swipeLayout.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
        }

    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@FlaggedContentViewHolder))

}
