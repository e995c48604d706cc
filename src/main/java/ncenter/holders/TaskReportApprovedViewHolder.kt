/*
 * Shows a task-report-approved notification in a swipeable row laid out by
 * NotificationItemBinding5. Taps on the row and its two revealed buttons go to this holder.
 * bindTaskReportApproved fills the label, read mark, time and image, the reactions status icon, a
 * received-points badge and the unit and task subtitle. A swipe is sent to the events callback as
 * an ActiveHolderClick carrying this holder, and resetSwipe closes the row.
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

class TaskReportApprovedViewHolder(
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

    fun bindTaskReportApproved(notification: NCenterItem.TaskReportApprovedNotification) =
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
                    R.drawable.ic_reactions
                )
            )
            // The status icon takes the approved color; the other task rows use pending and
            // neutral colorScheme.
            taskStatusIcon.setColorFilter(
                colorScheme.approvedColor.srcAtopColorFilter()
            )

            // Any non-zero pointsReceived, negative included, shows the badge; zero hides both
            // count and icon.
            val hasPointsEarned = notification.data.pointsReceived != 0

            // Visibility is set on each bind, so a recycled row drops a stale badge; the previous
            // icon and text remain only behind the hidden views.
            pointsCount.isVisible = hasPointsEarned
            pointsIcon.isGone = !hasPointsEarned

            if (hasPointsEarned) {
                // The crown with a plus marks received points, where the in-review and rejected
                // rows use the plain crown.
                pointsIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_crown_with_plus
                    )
                )
                pointsIcon.setColorFilter(
                    colorScheme.pointsColor.srcAtopColorFilter()
                )

                pointsCount.text = notification.data.pointsReceived.toString()
            }

            // A unit config makes the subtitle "unit • task", for example "Module 1 • Essay";
            // without one, the task title alone, possibly null, is shown.
            var subtitle: String? = notification.data.task?.title
            if (notification.data.unitConfig != null) {
                subtitle = "${notification.data.unitConfig?.title} • ${notification.data.task?.title}"
            }
            taskTitle.text = subtitle

            deleteButton.setBackgroundColor(colorScheme.neutralColor)
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.actionColor)
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Reinstalled on each bind so a recycled holder replaces the earlier callback.
            swipeLayout.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
        }

    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@TaskReportApprovedViewHolder))

}
