/*
 * Fills the reward detail view from a RewardItem with the title, the description loaded into a web
 * view (the activity and a fullscreen container are passed along), the icon, the shared progress
 * ring, a due-date block and a conditions view. The due-date block shows a translated label, the
 * date formatted for the parsed app locale and a countdown picked through
 * dueDateTimerBinder().dispatchTimeLeft. Unlike the list cards, this holder passes its
 * dueDateContainer to the binder. Each bind resets the visibility of the block, so a reused view
 * does not keep an old state.
 */
package app.reward

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.binding.RewardDetailsBinding2
import app.util.formatMonthDay
import com.melaleuca.android.R
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class RewardDetailHolder(
    itemView: View,
    private val activity: FragmentActivity,
    private val fullscreenContainer: ViewGroup
) : BaseRewardHolder(itemView) {

    private val binding = RewardDetailsBinding2.bind(itemView)

    override fun bindReward(data: RewardItem) = with(binding) {
        tvTitle.text = data.title
        loadDataToWebView(wvDescription, flDescription, data.description, activity, fullscreenContainer)
        data.icon.loadThumborImage(ivReward, ivReward.layoutParams.width, ivReward.layoutParams.height)
        bindProgress(cpiReward, tvProgress, ivComplete, data)
        bindDueDate(data)
        bindConditions(data)
    }

    fun bindDueDate(data: RewardItem) {
        val hasDueDate = data.dueDate != null && !data.received
        setTimerVisible(hasDueDate)
        if (!hasDueDate) return
        // The label and its neutral color are set on every bind before the countdown handlers run.
        binding.tvDueDate.setTranslatedText(R.string.label_due_date_absolute, -1)
        binding.tvDueDate.setTextColor(dueDateTimerBinder().neutralTextColor)
        // The absolute date goes in tvDate, formatted with the locale from translationsManager.
        // tvDaysLeft gets the relative countdown below.
        binding.tvDate.text = data.dueDate.formatMonthDay(locale = translationsManager().getParsedLocale())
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
     * All five due-date views are shown or hidden together, so the container, label, date, icon
     * and countdown never appear in part.
     */
    private fun setTimerVisible(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        with(binding) {
            dueDateContainer.visibility = value
            ivTimer.visibility = value
            tvDueDate.visibility = value
            tvDaysLeft.visibility = value
            tvDate.visibility = value
        }
    }

    /**
     * The detail layout hands its dueDateContainer to the binder, while the list cards pass null
     * there.
     */
    private fun startRangeCountdown(binding: RewardDetailsBinding2, start: Int, end: Int) =
        dueDateTimerBinder().showDaysLeft(binding.dueDateContainer, binding.tvDaysLeft, binding.ivTimer, start, end)

    private fun startDateCountdown(binding: RewardDetailsBinding2, time: String, hoursLeft: Int) =
        dueDateTimerBinder().showHoursLeft(binding.dueDateContainer, binding.tvDaysLeft, binding.ivTimer, time, hoursLeft)

    private fun startTimeCountdown(binding: RewardDetailsBinding2, time: String, minutesLeft: Int) =
        dueDateTimerBinder().showMinutesLeft(binding.dueDateContainer, binding.tvDaysLeft, binding.ivTimer, time, minutesLeft)

    /**
     * This is the fourth dispatchTimeLeft handler, and it hides the whole due-date block,
     * including the absolute date.
     */
    private fun hideTimer() = setTimerVisible(false)

    /**
     * With no progress details the conditions view is hidden.
     */
    private fun bindConditions(data: RewardItem) {
        // Conditions are passed to the view only when present.
        binding.conditionsView.visibility = if (data.progressDetails != null) View.VISIBLE else View.GONE
        data.progressDetails?.let { binding.conditionsView.setConditions(it) }
    }

}
