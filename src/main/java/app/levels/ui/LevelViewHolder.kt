/*
 * Fills one level card from a LevelItem: title and icon, due-date timer, background tint, progress
 * bar and percentage, reward badge, completion mark and state label, plus a click that hands the
 * item back. bindLevel runs each bind step in turn, and the steps that hide views set visibility
 * both ways, so a recycled holder keeps nothing from an earlier item. The timer path asks
 * dueDateTimerBinder() to classify the due date and answers through one of four callbacks that
 * write to tvDaysLeft and ivTimer.
 */
package app.levels.ui

import android.view.View
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.LevelCardBinding
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import levelui.BaseLevelViewHolder

class LevelViewHolder(
    itemView: View,
    private val onItemClick: (LevelItem) -> Unit
) : BaseLevelViewHolder(itemView) {

    private val binding = LevelCardBinding.bind(itemView)

    override fun bindLevel(levelItem: LevelItem) {
        binding.tvTitle.text = levelItem.title
        loadThumborImage(
            levelItem.icon,
            binding.ivLevel,
            binding.ivLevel.layoutParams.width,
            binding.ivLevel.layoutParams.height
        )

        bindDueDate(levelItem)
        bindBackground(levelItem)
        bindProgress(levelItem)
        bindReward(levelItem)
        bindProgressLabel(levelItem)
        bindCompletion(levelItem)
        bindStateLabel(levelItem)

        // The listener is replaced on every bind, so a click reports the item bound last.
        binding.root.setSafeClickListener { onItemClick(levelItem) }
    }

    fun bindDueDate(levelItem: LevelItem) {
        val progress = levelItem.progress
        // No timer without a due date or once the current level is fully complete
        val shouldHide =
            levelItem.dueDate == null || (progress == 100 && levelItem.state == LevelState.CURRENT)

        // Example: a CURRENT item at 100 with a due date hides the timer, while a NEXT item at 100
        // still shows it.
        setTimerVisible(!shouldHide)

        if (!shouldHide) {
            // shouldHide already excluded a null dueDate; this only captures it as a non-null
            // local for the call below.
            val dueDate = levelItem.dueDate ?: return
            // dispatchTimeLeft chooses which callback fires; an invalid due date hides the timer
            // views that were just made visible.
            dueDateTimerBinder().dispatchTimeLeft(
                dueDate,
                onDaysLeft = { daysLeft, daysLeftColor ->
                    binding.showCountdownRemaining(daysLeft, daysLeftColor)
                },
                onTimeLeft = { text, color ->
                    binding.showTimerText(
                        text, color
                    )
                },
                onMinutesLeft = { formatted, color ->
                    binding.showTimerDate(
                        formatted,
                        color
                    )
                },
                onInvalidDueDate = {
                    hideTimer()
                }
            )
        }
    }

    private fun setTimerVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE

        binding.ivTimer.visibility = visibility
        binding.tvDaysLeft.visibility = visibility
    }

    /**
     * Only NEXT gets the secondary tint; every other state passes -1 to setTint.
     */
    private fun bindBackground(item: LevelItem) {
        binding.ivBackground.setTint(
            when (item.state) {
                LevelState.NEXT -> getSecondary030Color()
                else -> -1
            }
        )
    }

    private fun bindReward(item: LevelItem) {
        binding.tvReward.isVisible = item.rewardAvailable

        binding.ivReward.isVisible = item.rewardAvailable

        // The label text and icon are set even when no reward is available; the views then stay
        // hidden.
        binding.tvReward.setTranslatedText(
            com.melaleuca.android.R.string.widget_level_new_reward_available,
            -1
        )

        loadThumborImage(
            source = item.rewardIcon,
            imageView = binding.ivReward,
            width = binding.ivReward.layoutParams.width,
            height = binding.ivReward.layoutParams.height
        )
    }

    private fun bindCompletion(item: LevelItem) {
        // Shown for CURRENT and ACHIEVED items, hidden for every other state.
        binding.ivComplete.isVisible =
            item.state == LevelState.CURRENT || item.state == LevelState.ACHIEVED
        binding.ivComplete.setTint(completeColor())
    }

    private fun bindProgress(item: LevelItem) {
        binding.lpiProgress.setTrackColor(trackColor())
        binding.lpiProgress.setIndicatorColor(indicatorColor())
        // Missing or out-of-range progress falls back to 1
        binding.lpiProgress.progress = item.progress?.takeIf { it in 1..100 } ?: 1
        // Visibility checks only for null, so a progress of 0 or 150 still shows a bar drawn at 1.
        binding.lpiProgress.isVisible = item.progress != null
    }

    private fun bindProgressLabel(item: LevelItem) {
        val show =
            (item.state == LevelState.NEXT || item.state == LevelState.UPCOMING) && item.progress != null
        binding.tvProgress.isVisible = show
        // With null progress the text becomes "null%", but show is false in that case, so it is
        // not visible.
        binding.tvProgress.text = "${item.progress}%"
    }

    private fun bindStateLabel(item: LevelItem) {
        // Visible only for NEXT and CURRENT; CURRENT takes completeColor and label_current, NEXT
        // takes indicatorColor and the next-level string.
        binding.tvState.isVisible =
            item.state == LevelState.NEXT || item.state == LevelState.CURRENT
        binding.tvState.setTextColor(
            when (item.state) {
                LevelState.CURRENT -> completeColor()
                else -> indicatorColor()
            }
        )
        binding.tvState.setTranslatedText(
            when (item.state) {
                LevelState.CURRENT -> com.melaleuca.android.R.string.label_current
                else -> com.melaleuca.android.R.string.widget_level_new_the_next
            },
            -1
        )
    }

    /**
     * These three extensions forward the chosen callback's count or text and color to the matching
     * dueDateTimerBinder method for this card's timer views.
     */
    private fun LevelCardBinding.showCountdownRemaining(daysLeft: Int, daysLeftColor: Int) {
        dueDateTimerBinder().showDaysLeft(
            daysLeft = daysLeft,
            color = daysLeftColor,
            tvDaysLeft = this.tvDaysLeft,
            ivTimer = this.ivTimer
        )
    }

    private fun LevelCardBinding.showTimerText(text: String, color: Int) {
        dueDateTimerBinder().showHoursLeft(
            timeLeft = text,
            color = color,
            tvDaysLeft = tvDaysLeft,
            ivTimer = ivTimer
        )
    }

    private fun LevelCardBinding.showTimerDate(date: String, color: Int) {
        dueDateTimerBinder().showMinutesLeft(
            minutesLeft = date,
            color = color,
            tvDaysLeft = tvDaysLeft,
            ivTimer = ivTimer
        )
    }

    /**
     * Used as the invalid-due-date callback so that case leaves the timer hidden.
     */
    private fun hideTimer() {
        setTimerVisible(false)
    }
}
