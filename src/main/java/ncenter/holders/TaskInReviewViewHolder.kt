/*
 * Shows a task-in-review notification in a swipeable row laid out by NotificationItemBinding5.
 * Taps on the row and its delete and mark-as-read buttons go to this holder. bindTaskInReview
 * fills the label, read mark, time and image, a clock status icon in the pending color, the
 * pending-points badge and the unit and task subtitle. A swipe is reported as an ActiveHolderClick
 * for this holder, and resetSwipe closes the row.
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

class TaskInReviewViewHolder(
    itemView: View,
    nCenterEventsListener: EventCallback
) : NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Declared before init, which reads it.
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

    fun bindTaskInReview(notification: NCenterItem.TaskInReviewNotification) = with(binding) {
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
                R.drawable.ic_clock
            )
        )
        taskStatusIcon.setColorFilter(
            colorScheme.pendingColor.srcAtopColorFilter()
        )

        // Any non-zero count shows the badge, negative values included; zero hides both the count
        // and the crown.
        val hasPointsEarned = notification.data.pointsPending != 0

        // Both visibilities are set on every bind, so a recycled row that had points loses the
        // badge when this item has none; the old icon and text stay, but hidden.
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

            pointsCount.text = notification.data.pointsPending.toString()
        }

        // With a unit config the subtitle reads "unit • task"; for example, unit "Week 2" and task
        // "Stretch" give "Week 2 • Stretch". Without one it is the task title alone, or null.
        var subtitle: String? = notification.data.task?.title
        if (notification.data.unitConfig != null) {
            subtitle = "${notification.data.unitConfig?.title} • ${notification.data.task?.title}"
        }
        taskTitle.text = subtitle

        deleteButton.setBackgroundColor(colorScheme.neutralColor)
        deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
        markAsReadButton.setBackgroundColor(colorScheme.actionColor)
        markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

        swipeLayout.setOnSwipeAction { layout -> dispatchSwipeAction(layout) }
    }

    private fun dispatchSwipeAction(layout: SwipeLayout?) =
        eventsListener(NCenterClick.ActiveHolderClick(this@TaskInReviewViewHolder))

}
