/*
 * Shows one level as a horizontal row with title, icon, linear progress bar with percent text,
 * state label, completion check, reward badge and a due-date countdown. bindLevel sets the title
 * and icon, runs the bind helpers in a fixed sequence, and installs a click listener that hands
 * the item to onItemClick. Every helper sets the visibility of its views on each call, so a row
 * reused for another level doesn't keep stale visibility. Only NEXT levels get the secondary
 * background, and all other states are reset to white.
 */
package levelui

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.ChallengeItemBinding
import app.ui.event.EventCallback
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class LinearLevelViewHolder(
    itemView: View,
    private val onItemClick: EventCallback
) : BaseLevelViewHolder(
    itemView = itemView
) {
    private val binding = ChallengeItemBinding.bind(
        itemView
    )

    private fun invokeItemClick(item: LevelItem, view: View) {
        onItemClick.invoke(item)
    }

    /**
     * The background is set in both branches, so a reused row never keeps the NEXT shade.
     */
    private fun bindBackground(item: LevelItem) {
        binding.root.apply {
            if (item.state == LevelState.NEXT) {
                setBackgroundColor(getSecondary030Color())
            } else {
                setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * The timer icon and the days-left text are always shown or hidden together.
     */
    private fun setTimerVisible(value: Boolean) {
        binding.ivTimer.isVisible = value
        binding.tvDaysLeft.isVisible = value
    }

    private fun bindReward(item: LevelItem) {
        binding.tvReward.isVisible = item.rewardAvailable
        binding.ivReward.isVisible = item.rewardAvailable
        binding.tvReward.setTranslatedText(R.string.widget_level_new_reward_available, -1)
        item.rewardIcon.loadThumborImage(
            binding.ivReward,
            binding.ivReward.layoutParams.width,
            binding.ivReward.layoutParams.height
        )
    }

    /**
     * As on the circular card, there is no timer without a due date, nor for a CURRENT level at
     * progress 100. Each time-left callback routes its value and color to the matching days, hours
     * or minutes display on tvDaysLeft and ivTimer, and the trailing callback hides both views.
     */
    fun bindDueDate(levelItem: LevelItem) {
        val showDueDate =
            levelItem.dueDate != null &&
                    !(levelItem.progress == 100 && levelItem.state == LevelState.CURRENT)
        setTimerVisible(showDueDate)

        if (showDueDate) {
            levelItem.dueDate?.let {
                dueDateTimerBinder().dispatchTimeLeft(
                    it,
                    { days, color ->
                        dueDateTimerBinder().showDaysLeft(
                            tvDaysLeft = binding.tvDaysLeft,
                            ivTimer = binding.ivTimer,
                            daysLeft = days,
                            color = color
                        )
                    },
                    { time, color ->
                        dueDateTimerBinder().showHoursLeft(
                            tvDaysLeft = binding.tvDaysLeft,
                            ivTimer = binding.ivTimer,
                            timeLeft = time,
                            color = color
                        )
                    },
                    { time, color ->
                        dueDateTimerBinder().showMinutesLeft(
                            tvDaysLeft = binding.tvDaysLeft,
                            ivTimer = binding.ivTimer,
                            minutesLeft = time,
                            color = color
                        )
                    }
                ) {
                    setTimerVisible(false)
                }
            }
        }
    }

    /**
     * The check icon shows for CURRENT and ACHIEVED levels, and it is tinted with
     * progressIndicatorColor even while hidden.
     */
    private fun bindCompleteIcon(item: LevelItem) {
        val showComplete = item.state == LevelState.CURRENT || item.state == LevelState.ACHIEVED
        binding.ivComplete.isVisible = showComplete
        binding.ivComplete.setTint(progressIndicatorColor)
    }

    private fun bindProgress(item: LevelItem) {
        binding.lpiProgress.setTrackColor(
            trackColor()
        )
        binding.lpiProgress.setIndicatorColor(primaryColor)
        // Values outside 1..100 are drawn as 1, so 0 or 150 draw 1 while 57 draws 57, and the bar
        // never looks empty. A null progress hides the bar in the next step.
        val progress = if (item.progress in 1..100) item.progress ?: 1 else 1
        binding.lpiProgress.progress = progress
        binding.lpiProgress.isVisible = item.progress != null
    }

    private fun bindProgressLabel(item: LevelItem) {
        // Percent text appears only for NEXT or UPCOMING levels that have a progress value, which
        // also keeps text built from a null progress out of sight.
        binding.tvProgress.isVisible =
            ((item.state == LevelState.NEXT) || (item.state == LevelState.UPCOMING)) &&
                    item.progress != null
        binding.tvProgress.text = "${item.progress}%"
    }

    private fun bindStateLabel(item: LevelItem) {
        // CURRENT gets the indicator color and the current label, NEXT gets primaryColor and the
        // next label, and any other state hides the view.
        val isCurrentState =
            item.state == LevelState.CURRENT
        binding.tvState.apply {
            isVisible = isCurrentState || item.state == LevelState.NEXT
            setTextColor(
                if (isCurrentState) {
                    progressIndicatorColor
                } else {
                    primaryColor
                }
            )
            setTranslatedText(
                if (isCurrentState) {
                    R.string.label_current
                } else {
                    R.string.widget_level_new_the_next
                },
                -1
            )
        }
    }

    override fun bindLevel(levelItem: LevelItem) {
        binding.tvTitle.text = levelItem.title
        levelItem.icon.loadThumborImage(
            binding.ivLevel,
            binding.ivLevel.layoutParams.width,
            binding.ivLevel.layoutParams.height
        )

        // Each helper writes to its own views, so these calls don't overwrite one another.
        bindDueDate(levelItem)
        bindProgress(levelItem)
        bindBackground(levelItem)
        bindReward(levelItem)
        bindProgressLabel(levelItem)
        bindCompleteIcon(levelItem)
        bindStateLabel(levelItem)
        // The listener is re-set on every bind, so a click reports the item bound last.
        binding.root.setSafeClickListener {
            invokeItemClick(levelItem, it)
        }
    }
}
