/*
 * Shows an activity-digest notification in a swipeable row. The init block routes taps on the row
 * body and on the delete and mark-as-read buttons to this holder. bindActivityDigest fills the
 * views from one ActivityDigestNotification and installs the swipe callback, and resetSwipe closes
 * the row. A swipe reaches the events callback as an ActiveHolderClick carrying this holder.
 */
package ncenter.holders

import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.NotificationItemBinding2
import listeners.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class ActivityDigestViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order, and the listener setup below reads it.
     */
    private val binding = NotificationItemBinding2.bind(itemView)

    init {
        binding.notificationContainer.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeView.close()
    }

    fun bindActivityDigest(notification: NCenterItem.ActivityDigestNotification) =
        with(binding) {
            digestLabel.text = notification.label
            digestReadMarkIcon.bindReadMark(notification.readAt)
            digestTimeStamp.bindTimeStamp(notification.createdAt)
            digestTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_chart_bar
                )
            )
            digestTypeIcon.setColorFilter(
                colorScheme.actionColor.srcAtopColorFilter()
            )
            digestContainer.background.mutateStrokeFill(colorScheme.accentColor, 0)
            // The avatar is sized from its layout params, so the layout must give a fixed width
            // and height; MATCH_PARENT or WRAP_CONTENT would arrive here as -1 or -2.
            loadThumborImage(
                notification.image,
                authorAvatar,
                authorAvatar.layoutParams.width,
                authorAvatar.layoutParams.height
            )
            digestContent.text = notification.data.title

            deleteButton.setBackgroundColor(colorScheme.neutralColor)
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.actionColor)
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Set on every bind, so a recycled holder replaces the callback it had for its earlier
            // item.
            swipeView.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
        }

    /**
     * The receiver learns which row was swiped from the holder carried in the event.
     */
    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@ActivityDigestViewHolder))

}
