/*
 * Binds a RewardItem into a progress card. Unlike the other holders, it does not use bindProgress;
 * it sets the indicator, the percent text and the received icon in separate steps. The indicator
 * and text are hidden once the reward is received, and the icon is shown instead. The due-date
 * countdown follows the same dispatchTimeLeft pattern with a null container and writes into
 * daysLeft and timerIcon. A tap passes the bound item to the listener.
 */
package app.reward

import android.view.View
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.ProgressCardBinding
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class RewardProgressHolder(
    itemView: View,
    private val itemClickListener: (RewardItem) -> Unit
) : BaseRewardHolder(itemView) {

    private val binding: ProgressCardBinding = ProgressCardBinding.bind(itemView)

    override fun bindReward(data: RewardItem) = with(binding) {
        title.text = data.title
        data.icon.loadThumborImage(rewardImage, rewardImage.layoutParams.width, rewardImage.layoutParams.height)
        bindDueDate(data)
        bindProgressIndicator(data)
        bindProgressText(data)
        bindReceivedIcon(data)
        root.setSafeClickListener { itemClickListener(data) }
    }

    fun bindDueDate(data: RewardItem) {
        // The countdown applies only to an unreceived item with a due date. Visibility is set
        // first, so a recycled card that has no pending date hides its timer views.
        val hasDueDate = data.dueDate != null && !data.received
        setTimerVisible(hasDueDate)
        if (!hasDueDate) return
        data.dueDate?.let { dueDate ->
            dueDateTimerBinder().dispatchTimeLeft(
                dueDate,
                { start, end -> startRangeCountdown(binding, start, end) },
                { time, hoursLeft -> startDateCountdown(binding, time, hoursLeft) },
                { time, minutesLeft -> startTimeCountdown(binding, time, minutesLeft) },
                { hideTimer() }
            )
        }
    }

    /**
     * cardData shares the timer's visibility here, so it shows only while a due-date countdown
     * applies.
     */
    private fun setTimerVisible(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        with(binding) {
            timerIcon.visibility = value
            daysLeft.visibility = value
            cardData.visibility = value
        }
    }

    /**
     * Null is passed as the container, as on the compact card; only the daysLeft text and the
     * timer icon are updated.
     */
    private fun startRangeCountdown(binding: ProgressCardBinding, start: Int, end: Int) =
        dueDateTimerBinder().showDaysLeft(null, binding.daysLeft, binding.timerIcon, start, end)

    private fun startDateCountdown(binding: ProgressCardBinding, time: String, hoursLeft: Int) =
        dueDateTimerBinder().showHoursLeft(null, binding.daysLeft, binding.timerIcon, time, hoursLeft)

    private fun startTimeCountdown(binding: ProgressCardBinding, time: String, minutesLeft: Int) =
        dueDateTimerBinder().showMinutesLeft(null, binding.daysLeft, binding.timerIcon, time, minutesLeft)

    private fun hideTimer() = setTimerVisible(false)

    private fun bindProgressIndicator(data: RewardItem) = with(binding) {
        progressIndicator.trackColor = trackColor()
        progressIndicator.setIndicatorColor(indicatorColor())
        // Null progress is drawn as 0, but the ring is hidden for null or received items. For
        // example, progress 30 on an unreceived item shows the ring at 30.
        progressIndicator.progress = data.progress ?: 0
        progressIndicator.visibility = if (data.progress == null || data.received) View.GONE else View.VISIBLE
    }

    private fun bindProgressText(data: RewardItem) {
        // The label is visible only for a non-null value on an unreceived item. For example, 75
        // reads "75%".
        binding.progress.visibility = if (data.received || data.progress == null) View.GONE else View.VISIBLE
        val progressText = "${data.progress}%"
        binding.progress.text = progressText
    }

    private fun bindReceivedIcon(data: RewardItem) = with(binding) {
        completeIcon.visibility = if (data.received) View.VISIBLE else View.GONE
        // The tint is applied on every bind, whether or not the icon is visible, so a reused view
        // that later shows the icon already has the complete color.
        completeIcon.setTint(completeColor())
    }

}
