/*
 * Shows a task-report-rejected notification in a swipeable row laid out by
 * NotificationItemBinding5. Taps on the row and its delete and mark-as-read buttons go to this
 * holder. bindTaskReportRejected fills the label, read mark, time and image, the review-x status
 * icon in the neutral color, a withheld-points badge and the unit and task subtitle. A swipe
 * reaches the events callback as an ActiveHolderClick carrying this holder, and resetSwipe closes
 * the row.
 */
package ncenter.holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.NotificationItemBinding5
import listeners.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.ui.SwipeLayout
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class TaskReportRejectedViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Must precede init, since initializers and init blocks run in source order.
     */
    private val binding = NotificationItemBinding5.bind(itemView)

    init {
        binding.notificationContainer.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeLayout.close()
    }

    fun bindTaskReportRejected(notification: NCenterItem.TaskReportRejectedNotification) =
        with(binding) {
            taskStatusLabel.text = notification.label
            taskReadMarkIcon.bindReadMark(notification.readAt)
            taskTimeStamp.bindTimeStamp(notification.createdAt)

            taskContainer.background.mutateStrokeFill(colorScheme.accentColor, 0)
            loadThumborImage(
                notification.image,
                taskImage,
                taskImage.layoutParams.width,
                taskImage.layoutParams.height
            )
            taskStatusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_report_review_x
                )
            )
            taskStatusIcon.setColorFilter(
                colorScheme.neutralColor.srcAtopColorFilter()
            )

            // Here the flag is true when points were withheld: any non-zero pointsWithheld,
            // negative included, shows the badge, and zero hides it.
            val hasPointsEarned = notification.data.pointsWithheld != 0

            // Set on every bind so a recycled row loses a stale badge; the old icon and text
            // remain only behind the hidden views.
            pointsCount.isVisible = hasPointsEarned
            pointsIcon.isGone = !hasPointsEarned

            if (hasPointsEarned) {
                pointsIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_crown
                    )
                )
                pointsIcon.setColorFilter(
                    colorScheme.pointsColor.srcAtopColorFilter()
                )

                pointsCount.text = notification.data.pointsWithheld.toString()
            }

            // With a unit config the subtitle is "unit • task", for example "Module 3 • Quiz";
            // otherwise it is the task title alone, which may be null.
            var subtitle: String? = notification.data.task?.title
            if (notification.data.unitConfig != null) {
                subtitle = "${notification.data.unitConfig?.title} • ${notification.data.task?.title}"
            }
            taskTitle.text = subtitle

            deleteButton.setBackgroundColor(colorScheme.neutralColor)
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.actionColor)
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Replaced on each bind so a recycled holder never keeps an earlier callback.
            swipeLayout.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
        }

    /**
     * The event carries this holder, which identifies the swiped row to the receiver.
     */
    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@TaskReportRejectedViewHolder))

}
