/*
 * Shows a management-digest notification in a swipeable row laid out by NotificationItemBinding2,
 * the same binding the activity digest uses. The init block sends taps on the row and both
 * revealed buttons to this holder. bindManagementDigest fills the views from one
 * ManagementDigestNotification with a person-chart icon. A swipe is reported as an
 * ActiveHolderClick carrying this holder, and resetSwipe closes the row.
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

class ManagementDigestViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Must stay above init, because initializers and init blocks run in source order and init uses
     * it.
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

    fun bindManagementDigest(notification: NCenterItem.ManagementDigestNotification) =
        with(binding) {
            digestLabel.text = notification.label
            digestReadMarkIcon.bindReadMark(notification.readAt)
            digestTimeStamp.bindTimeStamp(notification.createdAt)
            digestTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_person_chart
                )
            )
            digestTypeIcon.setColorFilter(
                colorScheme.actionColor.srcAtopColorFilter()
            )
            digestContainer.background.mutateStrokeFill(colorScheme.accentColor, 0)
            // Size comes from the layout params, so the avatar needs a fixed width and height; -1
            // or -2 would be sent for MATCH_PARENT or WRAP_CONTENT.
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

            // Replaced on every bind so a recycled holder never keeps an old callback.
            swipeView.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
        }

    /**
     * The event carries the holder, which tells the receiver which row was swiped.
     */
    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@ManagementDigestViewHolder))

}
