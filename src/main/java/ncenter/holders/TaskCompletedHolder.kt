/*
 * Fills a swipeable row for a completed task from an NCenterItem.TaskCompletedNotification. It
 * uses the same layout binding as TaskAvailableHolder but shows the completed-timer icon in the
 * success color. Its points come from pointsReceived and are marked with a check icon. The points
 * count and icon are shown only for a nonzero value. Clicks go to this holder, a swipe reports it
 * to the events callback, and resetSwipe calls reset on the swipe layout.
 */
package ncenter.holders

import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.NotificationItemBinding5
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import listeners.EventCallback
import ncenter.adapter.NCenterClick

class TaskCompletedHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * Shared with TaskAvailableHolder; a renamed view in this binding breaks both holders.
     */
    private val binding = NotificationItemBinding5.bind(itemView)

    /**
     * Handlers are registered once at construction, not per bind, so reused holders keep exactly
     * one listener per view.
     */
    init {
        binding.run {
            notificationContainer.setOnClickListener(this@TaskCompletedHolder)
            deleteButton.setOnClickListener(this@TaskCompletedHolder)
            markAsReadButton.setOnClickListener(this@TaskCompletedHolder)
        }
    }

    fun bindTaskCompletedNotification(data: NCenterItem.TaskCompletedNotification) {
        binding.run {
            taskStatusLabel.text = data.label
            setReadMark(taskReadMarkIcon, data.readAt)
            setTimeStamp(taskTimeStamp, data.createdAt)

            taskContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)
            // The requested image size is the declared layout size of the task image view, not a
            // measured one.
            loadThumborImage(
                data.image,
                taskImage,
                taskImage.layoutParams.width,
                taskImage.layoutParams.height,
            )

            // The icon and its success-color tint are set in code because the shared layout serves
            // the available-task case with a different icon and color.
            taskStatusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_completed_timer))
            taskStatusIcon.setColorFilter(colorScheme.successColor().srcAtopColorFilter())

            // Points count as earned whenever pointsReceived is nonzero; for example, 0 hides both
            // views, while 40 shows the check icon and the text "40".
            val showPoints = data.data.pointsReceived != 0

            // Both views get an explicit visibility on every bind, so a zero-point item never
            // shows the points of an earlier bind.
            pointsCount.visibility = if (showPoints) View.VISIBLE else View.GONE
            pointsIcon.visibility = if (showPoints) View.VISIBLE else View.GONE

            // The check drawable, tint and count are written only when visible; hidden views keep
            // old values that are not drawn.
            if (showPoints) {
                pointsIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_completed_check))
                pointsIcon.setColorFilter(colorScheme.accentColor().srcAtopColorFilter())
                pointsCount.text = data.data.pointsReceived.toString()
            }

            // If task is null, the title view receives null text and appears empty.
            taskTitle.text = data.data.task?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)
            // The callback carries this holder, giving the receiver the instance on which to call
            // resetSwipe.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@TaskCompletedHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
