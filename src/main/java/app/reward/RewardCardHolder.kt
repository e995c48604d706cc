/*
 * Binds a RewardItem into a compact reward card with its title, a thumbnail sized to the image
 * view's layout params, the shared progress ring and a due-date countdown. A tap calls the
 * listener with no arguments. The countdown goes through dueDateTimerBinder().dispatchTimeLeft,
 * which is handed four handlers. The first three write into daysLeftText and timerIcon with no
 * container, and the last hides both.
 */
package app.reward

import android.view.View
import app.deeplink.setSafeClickListener
import app.ui.binding.RewardItemBinding
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class RewardCardHolder(
    itemView: View,
    private val itemClickListener: () -> Unit,
) : BaseRewardHolder(itemView) {

    private val binding = RewardItemBinding.bind(itemView)

    override fun bindReward(data: RewardItem) = with(binding) {
        titleText.text = data.title
        data.icon.loadThumborImage(rewardImage, rewardImage.layoutParams.width, rewardImage.layoutParams.height)
        bindProgress(rewardProgress, progressText, completeIcon, data)
        bindDueDate(data)
        root.setSafeClickListener { itemClickListener() }
    }

    fun bindDueDate(data: RewardItem) {
        // The timer applies only to an item that has a due date and is not yet received.
        // Visibility is set before the early return, so a recycled card without a pending date has
        // both timer views hidden.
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
     * Toggles the icon and the countdown text together, so one never shows without the other.
     */
    private fun setTimerVisible(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        with(binding) {
            timerIcon.visibility = value
            daysLeftText.visibility = value
        }
    }

    /**
     * Null is passed as the container because this card has no due-date container; only the text
     * and icon are updated.
     */
    private fun startRangeCountdown(binding: RewardItemBinding, start: Int, end: Int) =
        dueDateTimerBinder().showDaysLeft(null, binding.daysLeftText, binding.timerIcon, start, end)

    private fun startDateCountdown(binding: RewardItemBinding, time: String, hoursLeft: Int) =
        dueDateTimerBinder().showHoursLeft(null, binding.daysLeftText, binding.timerIcon, time, hoursLeft)

    private fun startTimeCountdown(binding: RewardItemBinding, time: String, minutesLeft: Int) =
        dueDateTimerBinder().showMinutesLeft(null, binding.daysLeftText, binding.timerIcon, time, minutesLeft)

    private fun hideTimer() = setTimerVisible(false)

}
