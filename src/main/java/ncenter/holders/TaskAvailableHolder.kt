/*
 * Fills a swipeable row for a newly available task from an NCenterItem.TaskAvailableNotification.
 * It shares its layout binding with TaskCompletedHolder and differs in the timer icon, the
 * primary-color tint and the points field it reads, baselinePoints. The points count and icon
 * appear only for a nonzero value. Colors and texts come from the colorScheme and
 * translationsManager inherited from NCenterVH. Clicks go to this holder, a swipe reports it to
 * the events callback, and resetSwipe calls reset on the swipe layout.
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

class TaskAvailableHolder(
    itemView: View,
    nCenterEventsListener: EventCallback,
) : NCenterVH(itemView, nCenterEventsListener) {
    /**
     * This binding type is also used by TaskCompletedHolder, so layout edits affect both holders.
     */
    private val binding = NotificationItemBinding5.bind(itemView)

    /**
     * Click handlers are attached once here, so rebinding never adds duplicates.
     */
    init {
        binding.run {
            notificationContainer.setOnClickListener(this@TaskAvailableHolder)
            deleteButton.setOnClickListener(this@TaskAvailableHolder)
            markAsReadButton.setOnClickListener(this@TaskAvailableHolder)
        }
    }

    fun bindTaskAvailableNotification(data: NCenterItem.TaskAvailableNotification) {
        binding.run {
            taskStatusLabel.text = data.label
            setReadMark(taskReadMarkIcon, data.readAt)
            setTimeStamp(taskTimeStamp, data.createdAt)

            taskContainer.background.mutateStrokeFill(colorScheme.backgroundColor(), 0)
            // The task image is requested at the view's declared layout width and height, which
            // exist before the view is measured.
            loadThumborImage(
                data.image,
                taskImage,
                taskImage.layoutParams.width,
                taskImage.layoutParams.height,
            )

            // The status icon is set in code because the shared layout also shows the
            // completed-timer icon for TaskCompletedHolder.
            taskStatusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_timer_available))
            taskStatusIcon.setColorFilter(colorScheme.primaryColor().srcAtopColorFilter())

            // Any nonzero value counts, negative ones included; for example, 0 hides the count and
            // the cup, while 15 shows both with the text "15".
            val showPoints = data.data.baselinePoints != 0

            // Visibility is written in both directions on every bind, so a holder that last showed
            // points hides them for a zero-point item.
            pointsCount.visibility = if (showPoints) View.VISIBLE else View.GONE
            pointsIcon.visibility = if (showPoints) View.VISIBLE else View.GONE

            // The icon, tint and text are refreshed only when shown; when hidden, the gone views
            // keep old values but are not drawn.
            if (showPoints) {
                pointsIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_cup))
                pointsIcon.setColorFilter(colorScheme.accentColor().srcAtopColorFilter())
                pointsCount.text = data.data.baselinePoints.toString()
            }

            // A null task gives null text, clearing the title instead of keeping the previous one.
            taskTitle.text = data.data.task?.title

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_delete)

            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.text = translationsManager.getTranslationValueByKey(R.string.button_read)

            // Sending the holder itself lets the receiver call resetSwipe on it later.
            binding.swipeLayout.setOnSwipeListener {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@TaskAvailableHolder))
            }
        }
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }
}
