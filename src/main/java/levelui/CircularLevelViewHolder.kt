/*
 * Shows one level as a circular card with title, icon, reward badge, a ring progress indicator
 * with its state label, and a due-date timer icon. bindLevel is the entry point. It sets the title
 * and icon, calls bindReward, bindProgress and bindDueDate in turn, and then installs a click
 * listener that passes the bound item to onItemClick. All view access goes through the binding,
 * which is created once from itemView at construction.
 */
package levelui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.extensions.setTint
import app.ui.binding.TaskLevelBinding
import app.ui.event.EventCallback
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class CircularLevelViewHolder(
    itemView: View,
    private val onItemClick: EventCallback
) : BaseLevelViewHolder(
    itemView = itemView
) {
    private val binding = TaskLevelBinding.bind(
        itemView
    )

    private fun invokeItemClick(item: LevelItem, view: View) {
        onItemClick.invoke(item)
    }

    private fun setTimerVisible(value: Boolean) {
        binding.imageTimer.isVisible = value
    }

    /**
     * Reward text and reward icon share one visibility flag, and the icon is loaded at the reward
     * image's layout-param width and height.
     */
    private fun bindReward(item: LevelItem) {
        binding.textReward.isVisible = item.rewardAvailable
        binding.imageReward.isVisible = item.rewardAvailable
        binding.textReward.setTranslatedText(R.string.widget_level_new_reward_available, -1)
        item.rewardIcon.loadThumborImage(
            binding.imageReward,
            binding.imageReward.layoutParams.width,
            binding.imageReward.layoutParams.height
        )
    }

    /**
     * The timer icon shows only when a due date exists and the level is not a fully progressed
     * current one. For example, progress 100 with state CURRENT hides it, while progress 100 with
     * ACHIEVED keeps it. Each of the three time-left callbacks only recolors the timer icon with
     * the color it receives, and the trailing callback hides the icon.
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
                    { _, color -> setTint(color) },
                    { _, color -> setTint(color) },
                    { _, color -> setTint(color) }
                ) {
                    setTimerVisible(false)
                }
            }
        }
    }

    private fun bindProgress(
        progressIndicator: CircularProgressIndicator,
        textState: TranslatableCompatTextView,
        imageComplete: ImageView,
        item: LevelItem
    ) {
        // This is the prefix of the percent label, so progress 40 reads as this text followed by
        // ": 40%".
        val nextText = getTranslationsManager().getTranslationValueByKey(R.string.widget_level_new_the_next)
        // The ring is reset to primaryColor first, so rebinding this holder after a CURRENT item
        // doesn't keep that item's color. The CURRENT branch overrides it below.
        progressIndicator.setIndicatorColor(primaryColor)
        progressIndicator.setTrackColor(trackColor())
        if (item.state == LevelState.CURRENT) {
            progressIndicator.setIndicatorColor(progressIndicatorColor)
            // A current level always draws a full ring, whatever its progress value.
            progressIndicator.progress = 100
            textState.setTranslatedText(R.string.label_current, -1)

            textState.setTextColor(progressIndicatorColor)
            imageComplete.setTint(progressIndicatorColor)
            imageComplete.isVisible = true
        } else {
            imageComplete.isVisible = false
            val progress = item.progress
            // Null or out-of-range progress, such as -5, 120 or null, falls to the else branch and
            // shows an empty ring with 0%.
            if (progress in 0..100) {
                progress?.let {
                    progressIndicator.progress = it
                    val progressText = "$nextText: ${it}%"
                    textState.apply {
                        isVisible = true
                        text = progressText
                        setTextColor(primaryColor)
                    }
                }
            } else {
                progressIndicator.progress = 0
                textState.apply {
                    isVisible = true
                    text = "$nextText: 0%"
                    setTextColor(primaryColor)
                }
            }
        }
    }

    /**
     * Tints only the timer icon, and the due-date callbacks rely on it for their coloring.
     */
    private fun setTint(color: Int) {
        binding.imageTimer.imageTintList = ColorStateList.valueOf(
            color
        )
    }

    override fun bindLevel(levelItem: LevelItem) {
        binding.textTitle.text = levelItem.title
        levelItem.icon.loadThumborImage(
            binding.imageLevel,
            binding.imageLevel.layoutParams.width,
            binding.imageLevel.layoutParams.height
        )

        bindReward(levelItem)
        bindProgress(
            binding.progressLevel,
            binding.textState,
            binding.imageComplete,
            levelItem
        )
        bindDueDate(levelItem)

        // The listener is replaced on every bind, so a click always reports the item bound last.
        binding.root.setSafeClickListener {
            invokeItemClick(levelItem, it)
        }
    }
}
