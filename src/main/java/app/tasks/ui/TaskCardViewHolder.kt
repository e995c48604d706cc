/*
 * Renders one task card in a list: it fills the cover, title, tags, points, due-date text and
 * action button from a UserTask, and it expands or collapses a details panel with a height
 * animation. bind stores the task, and each private step reads that stored task, so bind must run
 * before any other method. applyStatus sends each status to a show* method; these set shared view
 * state through resetToDefault, updatePoints, updateForStatus and updateActionText. The locked
 * flag is set only by showLocked and cleared by resetToDefault, and animateExpansion and the click
 * handler read it. The collapsed height is measured once after the first layout and used for every
 * later expansion.
 */
package app.tasks.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.HeightAnimation
import app.deeplink.DrawableStyles
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.setSaturation
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import timing.TimeLeftCalculator
import app.listeners.AnimationCallbacks
import app.config.ColorScheme
import app.ui.binding.TaskCardBinding
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.core.task.model.FailReason
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.StatusTitle
import com.evrinex.core.task.model.TaskStatus
import com.evrinex.core.task.model.UserTask
import com.evrinex.data.tag.manager.TagManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.squareup.picasso.Picasso
import org.koin.core.component.inject
import java.util.Locale

/**
 * View holder for a task card; featuredBlock changes how the title area is laid out for cards
 * shown in a featured block.
 */
class TaskCardViewHolder(itemView: View, 
    private val featuredBlock: Boolean
) : BaseKoinViewHolder(itemView) {
    /**
     * The task from the last bind call; every helper reads this instead of taking it as a
     * parameter.
     */
    private lateinit var userTask: UserTask
    private val binding = TaskCardBinding.bind(itemView)
    /**
     * Debounce flag for card taps, cleared for one second after a handled tap.
     */
    private var clickEnabled = true
    /**
     * Height of animationContainer from its first layout; it stays 0 until then, and while it is 0
     * bind skips the expansion snap.
     */
    private var cardHeight: Int = 0
    /**
     * True only after showLocked; every other status path clears it through resetToDefault. When
     * true, taps are ignored and the expansion colours switch to the failed colour.
     */
    private var locked: Boolean = false

    private val tagManager: TagManager by inject<TagManager>()
    private val translationsManager: TranslationsManager by inject<TranslationsManager>()
    private val colors: ColorScheme by inject<ColorScheme>()
    private val formatter: TimeLeftCalculator by inject<TimeLeftCalculator>()

    /**
     * Colours are resolved lazily, on first use, from the item view's context.
     */
    private val primaryTextColor by lazy { ContextCompat.getColor(itemView.context, R.color.primary_text_color) }
    private val secondaryTextColor by lazy { ContextCompat.getColor(itemView.context, R.color.secondary_text_color) }
    private val n100Color by lazy { ContextCompat.getColor(itemView.context, R.color.n100) }
    private val highlightColor by lazy { colors.completedColor.withAlpha(0.16f) }
    private val whiteColor by lazy { ContextCompat.getColor(itemView.context, R.color.white) }
    /**
     * Mutated so that tinting it in applyStatus and animateExpansion does not change other users
     * of the same drawable resource.
     */
    private val closeIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_close)?.mutate()
    }
    private val infoIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.info_round)?.mutate()
    }

    /**
     * Waits for the first layout so the container has a real height, stores it as the collapsed
     * height, and snaps to the task's expanded state with no animation. The listener then removes
     * itself, so the height is captured only once per holder.
     */
    init {
        binding.animationContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cardHeight = binding.animationContainer.height
                animateExpansion(0L)
                binding.animationContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Order matters here: the status step decides locked, and the expansion snap uses that value,
     * so applyStatus must run before animateExpansion.
     */
    fun bind(item: UserTask, onItemClick: () -> Unit) {
        userTask = item
        loadCover(item.coverUrl)
        bindTitle()
        updateRecurringIcon(item.isRecurring)
        bindTags(item.tags)
        applyStatus(item.status)
        // A height of 0 means the first layout has not happened yet; the init listener does the
        // snap in that case.
        if (cardHeight > 0)
            animateExpansion(0L)

        // The expanded state is stored on the task model, so it survives rebinding of a recycled
        // holder.
        binding.infoButtonRoot.setOnClickListener {
            item.isExpanded = !item.isExpanded
            userTask = item
            animateExpansion(150L)
        }
        // Taps are ignored while the card is locked and for one second after a handled tap; the
        // re-enable is posted on the main looper.
        itemView.setOnClickListener {
            // Ignore further taps for a second after a handled click
            if (clickEnabled && !locked) {
                clickEnabled = false
                onItemClick()
                Handler(Looper.getMainLooper()).postDelayed({ clickEnabled = true }, 1000)
            }
        }
    }

    /**
     * In a featured block, a task that did not come from that block hides the braraNia title and
     * gives its own title three lines. Otherwise the braraNia title is shown and the task title is
     * limited to two lines.
     */
    private fun bindTitle() {
        if (featuredBlock && !userTask.isFromFeaturedBlock) {
            binding.braraNiaTitle.visibility = View.GONE
            binding.taskTitle.maxLines = 3
            binding.taskTitle.text = userTask.title
        } else {
            binding.braraNiaTitle.visibility = View.VISIBLE
            binding.braraNiaTitle.text = userTask.braraNia?.title
            binding.taskTitle.maxLines = 2
            binding.taskTitle.text = userTask.title
        }
    }

    /**
     * Hides every tag slot before filling it, because a recycled holder may still show tags from
     * an earlier task.
     */
    private fun bindTags(tagIds: List<String>) {
        // No tags are shown if the task has no tag ids or the manager holds no tags.
        if (tagIds.isEmpty() || tagManager.getTags().isEmpty()) {
            binding.tagsRoot.visibility = View.GONE
            return
        }

        binding.tagsRoot.visibility = View.VISIBLE

        binding.tag1.visibility = View.GONE
        binding.tag2.visibility = View.GONE
        binding.tag3.visibility = View.GONE
        binding.moreTag.visibility = View.GONE

        // The index counts every id, including ids the manager does not know, so an unknown id
        // leaves its slot empty. For example, with ids [a, b, c, d] all known, slots 0 to 2 show
        // a, b and c, and d only reveals moreTag.
        tagIds.withIndex().forEach { (index, hydraId) ->
            val tag = tagManager.getTags().firstOrNull { it.hydraId == hydraId } ?: return@forEach
            if (index > 2) {
                binding.moreTag.visibility = View.VISIBLE
                binding.moreTag.background.mutateStrokeFill(n100Color, 0)
            } else {
                // The slot is the child of tagsRoot at the same index; a child that is not a
                // TextView is skipped by the safe cast.
                val tagView = binding.tagsRoot.getChildAt(index) as? TextView
                tagView?.let {
                    it.visibility = View.VISIBLE
                    it.background.mutateStrokeFill(n100Color, 0)
                    it.text = tag.title
                }
            }
        }
    }

    /**
     * Setup for an available task: time text hidden, action text in the default colour, points as
     * a single star.
     */
    private fun updateAvailableState() {
        binding.timeText.visibility = View.GONE

        updateActionText(colors.defaultColor)
        updatePoints(true, false, userTask.finished)

        resetToDefault()
        if (locked) {
            binding.taskCardCover.setSaturation(0f)
            applyTint(colors.failedColor)
        }
    }

    /**
     * Runs the height animation on the container with the given duration; a duration of 0 snaps at
     * once.
     */
    private fun runAnimation(animation: HeightAnimation, duration: Long) {
        animation.duration = duration
        animation.setAnimationListener(object : AnimationCallbacks {
            override fun onAnimationRepeat(animation: Animation) {}

            // When the animation starts, the summary shows the unlocking clues for a locked task
            // that has showUnlockingClues, otherwise the summary. It is visible only if the chosen
            // text is not blank and the task is expanded.
            override fun onAnimationStart(animation: Animation) {
                binding.taskSummary.text = if (locked && userTask.showUnlockingClues) userTask.unlockingClues
                else userTask.summary
                binding.taskSummary.isVisible = !(if (locked && userTask.showUnlockingClues) userTask.unlockingClues
                else userTask.summary).isBlank() && userTask.isExpanded
            }
        })
        binding.animationContainer.startAnimation(animation)
    }

    /**
     * A null status, or any status not listed below, is treated as locked.
     */
    private fun applyStatus(status: Status?) {
        when(status) {
            Status.IN_PROGRESS -> {
                showInProgress()
            }
            Status.FAILED -> {
                showFailed()
            }
            Status.AVAILABLE -> {
                showAvailable()
            }
            Status.COMPLETED -> {
                showCompleted()
            }
            else -> {
                showLocked()
            }
        }
        // The close icon is tinted -1, which as an ARGB int is opaque white.
        val icon = if (userTask.isExpanded) closeIcon?.apply { setColorFilter(srcAtopColorFilter(-1)) } else infoIcon
        binding.infoButton.setImageDrawable(icon)
    }

    /**
     * Restores the default badge visibility, default icon and text colours, and full cover
     * saturation, then refreshes the due date. It is called only for failed tasks that are not
     * archived.
     */
    private fun showFeatured() {
        binding.featuredRoot.isVisible = userTask.featured
        binding.lockedRoot.isVisible = false
        binding.archivedRoot.isVisible = false

        binding.activePointIcon.setColorFilter(colors.iconColor)
        binding.pointIcon.setColorFilter(colors.iconColor)
        binding.singlePointIcon.setColorFilter(colors.iconColor)
        binding.taskPointsText.setTextColor(primaryTextColor)
        binding.taskCardCover.setSaturation(1f)
        updateDueDate()
    }

    /**
     * The only place that sets locked. It is set before updateActionText so that the button shows
     * the locked text in the failed colour. The cover is greyed by setting its saturation to 0.
     */
    private fun showLocked() {
        locked = true
        binding.featuredRoot.isVisible = false
        binding.archivedRoot.isVisible = false
        binding.lockedRoot.isVisible = true

        updatePoints(true, false, userTask.finished)
        applyTint(colors.failedColor)

        binding.taskCardCover.setSaturation(0f)
        updateForStatus()
        updateActionText(colors.failedColor)
    }

    /**
     * The continue text set here can be replaced, because resetToDefault calls updateActionText,
     * which shows the start title when the task can be started.
     */
    private fun showInProgress() {
        DrawableStyles.animateBackgroundColor(binding.bottomContainer, whiteColor, whiteColor, false, 0)
        DrawableStyles.animateTextColor(binding.taskTransitionButton, colors.defaultColor, false, 0)
        binding.taskTransitionButton.text = continueText

        updatePoints(true, false, userTask.finished)
        resetToDefault()
        updateForStatus()
        binding.buttonImage.isVisible = false
    }

    private fun showAvailable() {
        binding.buttonImage.isVisible = false
        DrawableStyles.animateBackgroundColor(binding.bottomContainer, whiteColor, whiteColor, false, 0)
        DrawableStyles.animateTextColor(binding.taskTransitionButton, colors.defaultColor, false, 0)

        updatePoints(true, false, userTask.finished)
        updateAvailableState()
        updateForStatus()
    }

    /**
     * Highlights the bottom bar, shows a tinted check image, and hides the recurring icon.
     */
    private fun showCompleted() {
        DrawableStyles.animateBackgroundColor(binding.bottomContainer, whiteColor, highlightColor, false, 0)
        DrawableStyles.animateTextColor(binding.taskTransitionButton, colors.completedColor, false, 0)
        updateActionText(colors.completedColor)

        binding.buttonImage.isVisible = true
        binding.buttonImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.circle_ok)?.mutate()?.apply { setColorFilter(srcAtopColorFilter(colors.completedColor)) })

        resetToDefault()
        updateForStatus()
        // A finished task shows the multiple-star view with pointsAwarded. An unfinished one shows
        // the single passive trophy with scores.
        updatePoints(!userTask.finished, userTask.finished, userTask.finished)
        binding.recurringArrowsImage.isVisible = false

        // An archived task then replaces the badges and greys the cover and points.
        if (userTask.task?.taskStatus == TaskStatus.ARCHIVED) showArchived()
    }

    /**
     * Greys the bottom bar, shows a report image tinted in the failed colour, and tints the points
     * in the failed colour.
     */
    private fun showFailed() {
        DrawableStyles.animateBackgroundColor(binding.bottomContainer, whiteColor, n100Color, false, 0)
        DrawableStyles.animateTextColor(binding.taskTransitionButton, primaryTextColor, false, 0)
        binding.buttonImage.isVisible = true
        binding.buttonImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_rw_report)?.mutate()?.apply { setColorFilter(srcAtopColorFilter(colors.failedColor)) })

        updatePoints(true, false, userTask.finished)
        resetToDefault()
        updateForStatus()

        applyTint(colors.failedColor)
        binding.recurringArrowsImage.isVisible = false

        if (userTask.task?.taskStatus == TaskStatus.ARCHIVED) showArchived()
        else showFeatured()
    }


    /**
     * Shows only the archived badge, tints the points in the failed colour, and removes colour
     * from the cover.
     */
    private fun showArchived() {
        binding.featuredRoot.isVisible = false
        binding.lockedRoot.isVisible = false
        binding.archivedRoot.isVisible = true

        updatePoints(true, false, userTask.finished)
        applyTint(colors.failedColor)

        binding.taskCardCover.setSaturation(0f)
        updateForStatus()
    }

    /**
     * Each drawable is mutated before its filter is set, so the tint stays on this card.
     */
    private fun applyTint(tintColor: Int) {
        binding.singlePointIcon.drawable?.mutate()?.setColorFilter(srcAtopColorFilter(tintColor))
        binding.singlePointIcon.drawable?.mutate()?.setColorFilter(srcAtopColorFilter(tintColor))
        binding.activePointIcon.drawable?.mutate()?.setColorFilter(srcAtopColorFilter(tintColor))
        binding.pointIcon.drawable?.mutate()?.setColorFilter(srcAtopColorFilter(tintColor))
        binding.taskPointsText.setTextColor(tintColor)
    }

    /**
     * Clears locked and restores the default badges, colours and saturation. Every non-locked
     * status path calls it, so a recycled holder that was locked becomes unlocked.
     */
    private fun resetToDefault() {
        locked = false

        binding.featuredRoot.isVisible = userTask.featured
        binding.lockedRoot.isVisible = false
        binding.archivedRoot.isVisible = false

        binding.activePointIcon.setColorFilter(colors.iconColor)
        binding.pointIcon.setColorFilter(colors.iconColor)
        binding.singlePointIcon.setColorFilter(colors.iconColor)
        binding.taskPointsText.setTextColor(primaryTextColor)
        binding.taskCardCover.setSaturation(1f)
        updateDueDate()
        updateActionText(colors.failedColor)
    }

    /**
     * If both scores and pointsAwarded are 0, the container is set to INVISIBLE rather than GONE,
     * so it still takes up space. With scores 10 and pointsAwarded 0 it is shown.
     */
    private fun updatePoints(single: Boolean, started: Boolean, finished: Boolean) {
        if (userTask.scores == 0 && userTask.pointsAwarded == 0) {
            binding.taskPointsContainer.visibility = View.INVISIBLE
            return
        }
        binding.taskPointsContainer.isVisible = true

        // single chooses between the one-trophy view, with text from updatePointsDisplay, and the
        // multiple-star view, which shows pointsAwarded.
        binding.multipleStars.isVisible = !single
        binding.singleStar.isVisible = single

        if (single) {
            updatePointsDisplay(started, finished)
        } else {
            binding.taskPointsText.text = userTask.pointsAwarded.toString()
        }
    }

    /**
     * A blank due date or a finished task hides the timer row. Otherwise the calculator reports
     * through one of two callbacks, a whole-day count or a time string, each with its own colour.
     */
    private fun updateDueDate() {
        if (userTask.dueDate.isBlank() || userTask.finished) {
            binding.timeRoot.isVisible = false
            binding.timeIcon.isVisible = false
            return
        }

        formatter.computeTimeLeft(
            userTask.dueDate,
            { daysLeft, color -> updateDaysLeftCallback(daysLeft, color) },
            { timeLeft, color -> updateTimeLeftCallback(timeLeft, color) }
        )
        // The dot separator is shown only for tasks that are not recurring.
        binding.dotImage.isVisible = !userTask.isRecurring
    }

    private fun updateDaysLeftCallback(daysLeft: Int, color: Int) {
        showTimeLeft(color)
        setDaysLeft(daysLeft)
    }

    private fun updateTimeLeftCallback(timeLeft: String, color: Int) {
        showTimeLeft(color)
        setTimeLeftText(timeLeft)
    }

    /**
     * Shows the timer row and tints both the text and a fresh mutated timer icon with the colour
     * from the calculator.
     */
    private fun showTimeLeft(color: Int) {
        binding.timeRoot.isVisible = true
        binding.timeText.isVisible = true
        binding.timeText.setTextColor(color)
        binding.timeIcon.isVisible = true
        binding.timeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_timer)?.mutate()?.apply { setColorFilter(
            srcAtopColorFilter(color)) })
    }

    private fun setDaysLeft(days: Int) {
        binding.timeText.setTranslatedText(R.string.label_days_left_with_count, days)
    }

    /**
     * Puts the translated label into the view first and then adds the time in front of it; with
     * time 5h the text becomes 5h, a space, and the translated label.
     */
    private fun setTimeLeftText(time: String) {
        val currentText = binding.timeText
        currentText.setTranslatedText(R.string.label_time_left, -1)
        val finalStr = "$time ${currentText.text}"
        currentText.text = finalStr
    }

    /**
     * A null or blank URL loads the bundled default background through Picasso. Otherwise the
     * image is requested at twice the cover's layout height for width and at that height.
     */
    private fun loadCover(cover: String?) {
        val image = cover?.let { if (it.isBlank()) null else it }
        image?.let {
            val h = binding.taskCardCover.layoutParams.height
            loadThumborImage(it, binding.taskCardCover, h * 2, h)
        } ?: run {
            Picasso.get().load(R.drawable.task_bg_default).fit().centerCrop().into(binding.taskCardCover)
        }
    }

    /**
     * The drawable is mutated before tinting so that the tint does not spread to other views
     * sharing it.
     */
    private fun updateRecurringIcon(isRecurring: Boolean) {
        binding.recurringArrowsImage.drawable.mutate().setColorFilter(srcAtopColorFilter(secondaryTextColor))
        binding.recurringArrowsImage.isVisible = isRecurring
    }

    /**
     * The checks are applied in this order: finished or unstartable available, then locked, then
     * startable, then continue. When the task can be started, only the text is changed, and only
     * if actionTitles has a start key; otherwise the previous text stays.
     */
    private fun updateActionText(color: Int) {
        // Finished tasks and available tasks that cannot be started only offer "view"
        if (userTask.finished || userTask.isAvailable && !userTask.canBeStarted) {
            binding.taskTransitionButton.setTextColor(color)
            binding.taskTransitionButton.text = viewButtonText
            binding.timeIcon.isVisible = false
            return
        }

        if (locked) {
            binding.taskTransitionButton.text = lockedText
            binding.taskTransitionButton.setTextColor(color)
        } else if (userTask.canBeStarted) {
            userTask.actionTitles.forEach {
                if (it.key == "start") binding.taskTransitionButton.text = it.value
            }
        } else {
            binding.taskTransitionButton.setTextColor(color)
            binding.taskTransitionButton.text = continueText
        }
    }

    /**
     * Sets both ends of the expansion: it builds the height animation, swaps the info and close
     * icons, and animates the title, bottom bar and button colours. For a locked card the bar
     * stays white and the button uses the failed colour whatever branch runs.
     */
    private fun animateExpansion(duration: Long) {
        closeIcon?.setColorFilter(srcAtopColorFilter(if (locked) colors.failedColor else -1))

        var buttonTextColor = -1
        val animation: HeightAnimation
        val startBg: Int
        val endBg: Int
        if (userTask.isExpanded) {
            binding.taskTitle.maxLines = 3
            // The expanded target comes from the collapsed height: with cardHeight 300 px and 5 dp
            // equal to 15 px, it passes 570 and 300.
            animation = HeightAnimation(binding.animationContainer, (cardHeight - 5.dpToPx()) * 2, cardHeight)

            binding.timeRoot.isVisible = false
            binding.buttonImage.isVisible = false
            binding.recurringArrowsImage.isVisible = false

            startBg = whiteColor
            endBg = colors.defaultColor

            binding.infoButton.setImageDrawable(closeIcon)

            if (!locked) {
                DrawableStyles.animateTextColor(binding.taskTitle, colors.defaultColor, true, duration)
            }

            // On a completed or failed task, updateActionText(-1) shows the button text in white
            // on the expanded panel.
            if (userTask.isCompleted || userTask.isFailed) {
                updateActionText(-1)
            }
        } else {
            if (!featuredBlock) binding.taskTitle.maxLines = 2
            // Collapsing animates from the current container height back to the stored collapsed
            // height.
            animation = HeightAnimation(binding.animationContainer, cardHeight, binding.animationContainer.height)

            // Refreshes the status text and timer row that expanding hid.
            updateForStatus()
            DrawableStyles.animateTextColor(binding.taskTitle, primaryTextColor, true, duration)
            binding.infoButton.setImageDrawable(infoIcon)
            startBg = colors.defaultColor
            // The colours and images chosen here match the ones set by showCompleted, showFailed
            // and the other status paths, so a collapsed card looks the same as one that was just
            // bound.
            when (userTask.status) {
                Status.COMPLETED -> {
                    binding.buttonImage.isVisible = true
                    binding.recurringArrowsImage.isVisible = false

                    endBg = highlightColor
                    buttonTextColor = colors.completedColor
                }
                Status.FAILED -> {
                    binding.buttonImage.isVisible = true
                    binding.recurringArrowsImage.isVisible = false

                    endBg = n100Color
                    buttonTextColor = primaryTextColor
                }
                else -> {
                    binding.buttonImage.isVisible = false
                    binding.recurringArrowsImage.isVisible = userTask.isRecurring

                    endBg = whiteColor
                    buttonTextColor = if (locked) colors.failedColor else colors.defaultColor
                }
            }
        }
        DrawableStyles.animateBackgroundColor(binding.bottomContainer, 
            if (locked) whiteColor else startBg,
            if (locked) whiteColor else endBg, true, duration)
        DrawableStyles.animateTextColor(binding.taskTransitionButton, if (locked) colors.failedColor else buttonTextColor, true, duration)

        runAnimation(animation, duration)
    }

    /**
     * Completed and failed tasks show the time they were updated; every other status shows the
     * due-date countdown.
     */
    private fun updateForStatus() {
        when(userTask.status) {
            Status.COMPLETED -> showCompletedInfo()
            Status.FAILED -> showFailedInfo()
            else -> updateDueDate()
        }
    }

    /**
     * Uses the task's statusTitles if present, otherwise the user task's. Only if a completed
     * title exists does it set the button text and show updatedAt as relative time in the current
     * locale.
     */
    private fun showCompletedInfo() {
        val completedUpdatedAt = userTask.updatedAt
        val statusTitles: List<StatusTitle> = userTask.task?.statusTitles ?: userTask.statusTitles
        statusTitles.firstOrNull { it.key == Status.COMPLETED.key }?.apply{
            binding.taskTransitionButton.text = value
            binding.timeRoot.isVisible = true
            binding.timeText.text = completedUpdatedAt?.parseIsoToEpochSeconds()?.let { formatRelative(it, locale) }?.toString()
            binding.timeText.setTextColor(primaryTextColor)
        }
    }

    /**
     * Expired failures always show the expired label and relative time. Other failures change the
     * view only if the task has a failed status title.
     */
    private fun showFailedInfo() {
        val failedUpdatedAt = userTask.updatedAt
        if (userTask.failReason == FailReason.EXPIRED) {
            binding.taskTransitionButton.text = expiredText
            binding.timeRoot.isVisible = true
            binding.timeText.text = failedUpdatedAt?.parseIsoToEpochSeconds()?.let { formatRelative(it, locale) }?.toString()
        } else {
            userTask.task?.statusTitles?.firstOrNull{ it.key == Status.FAILED.key }?.apply {
                binding.taskTransitionButton.text = value
                binding.timeRoot.isVisible = true
                binding.timeText.text = failedUpdatedAt?.parseIsoToEpochSeconds()?.let { formatRelative(it, locale) }?.toString()
            }
        }
    }

    /**
     * The passive trophy is shown before the task is started and the active trophy after. The text
     * shows pointsAwarded only for a finished, completed task, and scores in every other case.
     */
    private fun updatePointsDisplay(started: Boolean, finished: Boolean) {
        val icon = if (!started) R.drawable.ic_rw_trophy_passive else R.drawable.ic_rw_trophy_active
        binding.singlePointIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon)?.mutate()?.apply {
                setColorFilter(srcAtopColorFilter(colors.iconColor))
            })
        binding.taskPointsText.text = (if (finished && userTask.isCompleted) userTask.pointsAwarded.toString() else userTask.scores.toString())
    }

    /**
     * Locale from the translations manager, used for relative times and for capitalising text.
     */
    private val locale: Locale
        get() = translationsManager.getParsedLocale()

    /**
     * Capitalises the first character in the current locale, so locked becomes Locked; an empty
     * translation is returned unchanged.
     */
    private val lockedText: String
        get() {
            val text = translationsManager.getTranslationValueByKey(R.string.msg_locked)
            return if (text.isNotEmpty()) text.replaceFirstChar { it.uppercase(locale) } else text
        }

    private val viewButtonText: String
        get() = translationsManager.getTranslationValueByKey(R.string.button_view)

    private val continueText: String
        get() = translationsManager.getTranslationValueByKey(R.string.button_continue)
    private val expiredText: String
        get() = translationsManager.getTranslationValueByKey(R.string.label_expired)

    companion object
}
