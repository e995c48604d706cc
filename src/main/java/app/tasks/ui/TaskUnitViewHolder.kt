/*
 * Renders one task unit as an expandable card in a RecyclerView and turns user taps into
 * TaskUnitAction events for the owner. bind copies the item into the holder, then runs a fixed
 * series of bind* steps that set each view from the TaskUnit and its newest result. updateItem
 * swaps the item in place and only refreshes the details list. Click listeners are attached once
 * in init and read taskUnitItem when tapped, so they always act on the most recently bound or
 * updated item. Expanding and collapsing animate the content height first, and only then report
 * the header toggle through onEvent.
 */
package app.tasks.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.task.adapter.UnitDetailsAdapter
import app.ui.binding.UnitCompletionBinding
import com.melaleuca.android.R
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.task.details.FormEvent
import app.task.details.TaskUnitAction
import app.task.details.TaskUnitItem
import app.extensions.createTypefaceSpan
import app.extensions.formatDate
import app.extensions.parseDate
import app.extensions.setTint
import app.deeplink.dpToPx
import app.deeplink.htmlToColoredLinks
import app.deeplink.resolveColor
import app.deeplink.setFill
import app.deeplink.setSafeClickListener
import app.deeplink.setStroke2
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds

/**
 * Its constructor takes a callback that receives every user action, plus managers that supply
 * translated labels, the configured brand colours and the date format.
 */
class TaskUnitViewHolder(
    itemView: View,
    private val onEvent: (TaskUnitAction) -> Unit,
    private val translationsManager: TranslationsManager,
    private val configurationsManager: ConfigurationsManager,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind and updateItem; any read before the first bind throws
     * UninitializedPropertyAccessException, including the taskUnit getter.
     */
    private lateinit var taskUnitItem: TaskUnitItem
    /**
     * Declared above the init block so it is already assigned when init calls bindClicks.
     */
    private val binding: UnitCompletionBinding = UnitCompletionBinding.bind(itemView)

    private val optionalLabel: String by lazy { translationsManager.getTranslationValueByKey(R.string.label_optional) }
    /**
     * The configuration is read once, on first use; later configuration changes do not reach
     * colours this holder has already resolved.
     */
    private val configParameters by lazy { configurationsManager.configuration?.config?.parameters }
    private val dateFormat: String by lazy { configurationsManager.dateFormat }
    /**
     * The cast throws ClassCastException if the adapter ever emits an event that is not a
     * FormEvent.
     */
    private val resultsAdapter by lazy {
        UnitDetailsAdapter { formEvent -> onResultClicked(formEvent as FormEvent) }
    }

    private val interTypeface: Typeface? by lazy {
        ResourcesCompat.getFont(itemView.context, R.font.inter)
    }

    private val colorSubtitle by lazy { ContextCompat.getColor(itemView.context, R.color.n500) }
    private val colorTitle by lazy { ContextCompat.getColor(itemView.context, R.color.n900) }
    private val colorBlackOpacity4 by lazy {
        ContextCompat.getColor(itemView.context, R.color.black_opacity_4)
    }

    /**
     * Each configurable colour passes the configured value, which may be null, together with a
     * resource colour to resolveColor, and is cached for the holder's lifetime.
     */
    private val colorSecondary by lazy {
        configParameters?.colorSecondary.resolveColor(
            itemView.context,
            R.color.brand_secondary,
        )
    }
    private val colorSuccess by lazy {
        configParameters?.colorSuccess.resolveColor(
            itemView.context,
            R.color.success_color,
        )
    }
    /**
     * Status backgrounds are the success and warning colours with alpha 0.16, so the tint matches
     * whatever colour the configuration resolved.
     */
    private val successBackgroundColor by lazy { colorSuccess.withAlpha(0.16f) }
    private val colorError by lazy {
        configParameters?.colorError.resolveColor(
            itemView.context,
            R.color.design_default_color_error,
        )
    }
    private val colorError200 by lazy {
        configParameters?.colorError200.resolveColor(itemView.context, R.color.error200)
    }
    private val colorError600 by lazy {
        configParameters?.colorError600.resolveColor(itemView.context, R.color.error600)
    }
    private val colorWarning by lazy {
        configParameters?.colorWarning.resolveColor(itemView.context, R.color.warning500)
    }
    private val colorOnSecondary by lazy {
        configParameters?.onSecondaryColor.resolveColor(
            itemView.context,
            R.color.design_default_color_on_secondary,
        )
    }
    private val warningBackgroundColor by lazy { colorWarning.withAlpha(0.16f) }

    /**
     * mutate() gives this holder its own drawable state, so the colour filter does not recolour
     * other views that use the same icon resource.
     */
    private val successIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_circle_correct)?.mutate()?.apply {
            colorFilter = srcAtopColorFilter(colorSuccess)
        }
    }
    private val withheldIcon by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_circle_close)?.mutate()?.apply {
            colorFilter = srcAtopColorFilter(colorError)
        }
    }

    private val pendingIcon by lazy {
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.ic_circle_medium_important,
        )?.mutate()?.apply {
            colorFilter = srcAtopColorFilter(colorWarning)
        }
    }

    /**
     * Height of the expanded content in pixels, cached by animateHeight. Zero means it has not
     * been measured yet, and it is not reset on later binds.
     */
    private var expandedHeight = 0

    /**
     * Read through the current item on every access, so it follows updateItem without a rebind.
     */
    private val taskUnit: TaskUnit
        get() = taskUnitItem.taskUnit

    /**
     * Fetched again on each access rather than cached, unlike the colours.
     */
    private val parsedLocale
        get() = translationsManager.getParsedLocale()

    /**
     * bindStatus runs last because it overwrites tvStatus text. Its state methods then append a
     * date to that text, so running the steps in another order could leave stale status text.
     */
    fun bind(taskUnitItem: TaskUnitItem) {
        this.taskUnitItem = taskUnitItem

        bindTitle()
        bindContent()
        bindViewButton()
        bindActionButton()
        bindRestartScorm()
        bindScore()
        bindRetryCount()
        bindPreviousResultButton()
        bindRejectReason()
        bindStatus()
    }

    /**
     * Does not rebind titles, buttons or status; only the details list is refreshed, and only
     * while the card is expanded.
     */
    fun updateItem(item: TaskUnitItem) {
        taskUnitItem = item
        if (!item.isCollapsed) {
            resultsAdapter.submitList(item.details)
        }
    }

    /**
     * With no results the status row is hidden outright, whatever the item's other flags say.
     */
    private fun bindStatus() {
        if (taskUnit.unitsResults.isEmpty()) {
            bindStatusIcon(false)
            return
        }
        // The first result's status picks the style only once the unit can take no more attempts.
        // For example, a finished task whose first result is IN_REVIEW shows the pending icon and
        // label, while an unknown or null status hides the row.
        if (taskUnit.isLimitReached || taskUnitItem.isTaskFinished) {
            when (taskUnit.unitsResults.firstOrNull()?.status) {
                Status.APPROVED -> {
                    bindStatusIcon(true)
                    bindSuccessState()
                }

                Status.IN_REVIEW -> {
                    bindStatusIcon(true)
                    bindPendingState()
                }

                Status.REJECTED -> {
                    bindStatusIcon(true)
                    bindWithheldState()
                }

                else -> {
                    bindStatusIcon(false)
                }
            }
        } else {
            // While attempts remain, the row always uses the withheld style, but it is shown only
            // if the first result allows a retry.
            val canRetry = taskUnit.unitsResults.firstOrNull()?.canRetry ?: false
            bindStatusIcon(canRetry)
            bindWithheldState()
        }
    }

    /**
     * hideBottomPanel overrides the caller, so the icon, label and background are hidden together
     * even when isVisible is true.
     */
    private fun bindStatusIcon(isVisible: Boolean) {
        binding.ivStatus.isVisible = isVisible && !taskUnitItem.hideBottomPanel
        binding.tvStatus.isVisible = isVisible && !taskUnitItem.hideBottomPanel
        binding.viewStatusBackground.isVisible = isVisible && !taskUnitItem.hideBottomPanel
    }

    // Title followed by either a required marker or the optional label
    private fun bindTitle(): ImageView {
        binding.tvTitle.apply {
            val isRequired = taskUnit.isRequired
            val sb = SpannableStringBuilder()

            // The optional label is built separately with a leading space and its own typeface
            // span. Appending this SpannedString keeps that span inside the title builder.
            val startSpanOptional = sb.length
            sb.append(" $optionalLabel")
            sb.setSpan(
                interTypeface?.createTypefaceSpan() ?: Typeface.DEFAULT.style,
                startSpanOptional,
                sb.length,
                SPAN_INCLUSIVE_EXCLUSIVE,
            )
            val optional = SpannedString(sb)

            val sbBuilder = SpannableStringBuilder()

            val startSpan = sbBuilder.length
            sbBuilder.append(taskUnit.unitTitle.trim())
            sbBuilder.setSpan(
                ForegroundColorSpan(colorTitle),
                startSpan,
                sbBuilder.length,
                SPAN_INCLUSIVE_EXCLUSIVE,
            )

            val startRequiredSpan = sbBuilder.length
            // The suffix is " *" in the error colour for required units, or " " plus the optional
            // label in the subtitle colour. For a required unit titled "Quiz", the text reads
            // "Quiz *" and the colour span covers only " *".
            sbBuilder.append(if (isRequired) " *" else optional)
            sbBuilder.setSpan(
                ForegroundColorSpan(if (isRequired) colorError600 else colorSubtitle),
                startRequiredSpan,
                sbBuilder.length,
                SPAN_INCLUSIVE_EXCLUSIVE,
            )

            text = sbBuilder
        }

        // The arrow is hidden for SCORM units, which never expand. It points up (0°) when expanded
        // and is rotated 180° when collapsed.
        return binding.ivArrow.apply {
            isVisible = taskUnitItem.taskUnit !is TaskUnit.ScormTaskUnit
            rotation = if (taskUnitItem.isCollapsed) 180f else 0f
        }
    }

    /**
     * The summary and details list are filled only while expanded; a collapsed card keeps whatever
     * text it last showed, hidden.
     */
    private fun bindContent() {
        binding.llContent.isVisible = !taskUnitItem.isCollapsed
        if (!taskUnitItem.isCollapsed) {
            bindSummary()
            resultsAdapter.submitList(taskUnitItem.details)
        }
    }

    /**
     * The description and its divider share one blank-summary check, so both are shown or hidden
     * together.
     */
    private fun bindSummary() {
        val descriptionTv = binding.tvDescription
        descriptionTv.apply {
            isVisible = taskUnit.unitSummary.isNotBlank()
            text = taskUnit.unitSummary.htmlToColoredLinks(colorSecondary)
            // LinkMovementMethod makes the link spans that htmlToColoredLinks produces respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.descriptionBottomDivider.isVisible = taskUnit.unitSummary.isNotBlank()
    }

    /**
     * Shown once the task is finished or the unit is completed. Its label switches between view
     * and hide to match the collapsed state.
     */
    private fun bindViewButton() {
        binding.btnView.apply {
            this.isVisible =
                (taskUnitItem.isTaskFinished || taskUnit.isCompleted) && !taskUnitItem.hideBottomPanel
            val label = if (taskUnitItem.isCollapsed) {
                R.string.button_view
            } else {
                R.string.label_task_unit_hide
            }
            setTranslatedText(label, -1)
        }
    }

    private fun bindActionButton() {
        binding.btnAction.apply {
            // A finished SCORM unit gets an outlined button on white, in the secondary colour,
            // labelled view. It is shown only before any result exists; once there are results,
            // the restart controls take its place.
            if (taskUnit is TaskUnit.ScormTaskUnit && taskUnitItem.isTaskFinished) {
                this.isVisible =
                    taskUnit.unitsResults.isEmpty() && !taskUnitItem.hideBottomPanel
                setTranslatedText(R.string.button_view, -1)
                setTextColor(colorSecondary)
                strokeColor = ColorStateList.valueOf(colorSecondary)
                setBackgroundTintList(ColorStateList.valueOf(Color.WHITE))
            } else {
                // Label priority: continue for a SCORM unit whose last attempt is new, then retry
                // if allowed, else the unit's own action title. The filled secondary style is used
                // in all three cases.
                if (taskUnit is TaskUnit.ScormTaskUnit &&
                    taskUnit.lastIsNew
                ) {
                    setTranslatedText(R.string.button_continue, -1)
                } else if (taskUnit.canRetry) {
                    setTranslatedText(R.string.button_retry, -1)
                } else {
                    text = taskUnit.actionTitle
                }
                setTextColor(colorOnSecondary)
                strokeColor = ColorStateList.valueOf(colorSecondary)
                setBackgroundTintList(ColorStateList.valueOf(colorSecondary))
                this.isVisible =
                    !taskUnitItem.isTaskFinished &&
                    !taskUnit.isCompleted &&
                    !taskUnitItem.hideBottomPanel
            }
        }
    }

    /**
     * This is the exact opposite of the finished-SCORM action button: finished SCORM with at least
     * one result, and the bottom panel not hidden.
     */
    private fun bindRestartScorm() {
        val showRestart =
            taskUnit is TaskUnit.ScormTaskUnit &&
                taskUnitItem.isTaskFinished &&
                taskUnit.unitsResults.isNotEmpty() &&
                !taskUnitItem.hideBottomPanel
        binding.btnRestartScorm.isVisible = showRestart
        binding.tvRestartScormMsg.isVisible = showRestart
    }

    /**
     * A score of zero or below hides the view, but the text is still set.
     */
    private fun bindScore() {
        val scores = taskUnit.scores

        binding.tvScores.apply {
            this.isVisible = scores > 0 && !taskUnitItem.hideBottomPanel
            text = taskUnit.scores.toString()
        }
    }

    /**
     * A missing first result counts as 0 retries. The counter shows only when retrying is allowed
     * and 1 to 5 attempts remain.
     */
    private fun bindRetryCount() {
        val retries = taskUnit.unitsResults.firstOrNull()?.retryAttemptsLeft ?: 0
        binding.tvRetryCount.apply {
            this.isVisible =
                taskUnit.canRetry && retries > 0 && retries <= 5 && !taskUnitItem.hideBottomPanel
            text = retries.toString()
        }
    }

    /**
     * With no results the button is gone. With exactly one result it shows only if the last
     * attempt is completed and the limit is not reached, and the count passed is 1.
     */
    private fun bindPreviousResultButton() {
        binding.btnPreviousCompletions.apply {
            if (taskUnit.unitsResults.isEmpty()) {
                this.isGone = true
            } else if (taskUnit.unitsResults.size == 1) {
                this.isVisible =
                    !taskUnit.isLimitReached &&
                    taskUnit.lastIsCompleted
                setTranslatedText(
                    R.string.label_show_previous_completion,
                    1,
                )
            } else {
                this.isVisible = true
                // With several results, every result is counted when the last one is completed and
                // the limit is not reached; otherwise the newest is left out. For example, 3
                // results give 3 or 2.
                val count =
                    if (taskUnit.lastIsCompleted && !taskUnit.isLimitReached) {
                        taskUnit.unitsResults.size
                    } else {
                        taskUnit.unitsResults.size - 1
                    }
                setTranslatedText(R.string.label_show_previous_completion, count)
            }
        }
    }

    /**
     * Each state method sets the label before calling appendDate, because appendDate extends
     * whatever text tvStatus holds at that moment.
     */
    private fun bindPendingState() {
        binding.ivStatus.setImageDrawable(pendingIcon)

        binding.tvStatus.apply {
            setTextColor(colorWarning)
            setTranslatedText(R.string.label_pending, -1)
        }
        appendDate(itemView.context.getString(R.string.point_separator))
        binding.viewStatusBackground.setBackgroundColor(warningBackgroundColor)
    }

    private fun bindSuccessState() {
        binding.ivStatus.setImageDrawable(successIcon)
        binding.tvStatus.apply {
            setTextColor(colorSuccess)
            setTranslatedText(R.string.label_successful, -1)
        }
        appendDate(itemView.context.getString(R.string.point_separator))
        binding.viewStatusBackground.setBackgroundColor(successBackgroundColor)
    }

    /**
     * Withheld uses the subtitle colour for its label and a neutral translucent background, while
     * its icon uses the error colour.
     */
    private fun bindWithheldState() {
        binding.ivStatus.setImageDrawable(withheldIcon)
        binding.tvStatus.apply {
            setTextColor(colorSubtitle)
            setTranslatedText(R.string.label_withheld, -1)
        }
        appendDate(itemView.context.getString(R.string.point_separator))
        binding.viewStatusBackground.setBackgroundColor(colorBlackOpacity4)
    }

    // Appends the latest result's date to the status text, preferring its creation date
    private fun appendDate(separator: String) {
        // Returns without changing the label when there is no result or neither date is set.
        val tvStatus = binding.tvStatus
        val result = taskUnit.unitsResults.firstOrNull() ?: return
        // A blank creation date falls through to the update date, and a blank or null update date
        // stops here.
        val dateStr = result.createdAt?.takeIf { it.isNotBlank() }
            ?: result.updatedAt.takeIf { !it.isNullOrBlank() }
            ?: return
        val epoch = dateStr.parseIsoToEpochSeconds()
        val relativeTime = formatRelative(epoch, parsedLocale)

        val statusText = tvStatus.text
        // The new text is the current label, the separator, a space and the relative time. Only
        // the part after the label is recoloured; for a 7-character label like "Pending", the span
        // starts at index 7.
        val text = "$statusText$separator $relativeTime"
        val span = SpannableString(text)
        span.setSpan(
            ForegroundColorSpan(colorSubtitle),
            statusText.length,
            span.length,
            SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        tvStatus.text = span
    }

    /**
     * The reject panel shows for any non-empty reason. The date, icon tint, label and border are
     * set only when the reason is non-null.
     */
    private fun bindRejectReason() {
        binding.clRejectReason.apply {
            isVisible = !taskUnitItem.rejectReason.isNullOrEmpty()
            taskUnitItem.rejectReason?.also { reason ->
                binding.tvDate.text = formatDate()
                binding.ivReject.setTint(colorError)
                binding.tvIncorrect.run {
                    setTranslatedText(R.string.label_incorrect, -1)
                    setTextColor(colorError600)
                }
                binding.tvReason.text = reason
                // mutate() keeps the white fill and 2dp error border off any other view that
                // shares this background drawable.
                background.mutate().setFill(Color.WHITE)
                background.mutate().setStroke2(colorError200, 2.dpToPx)
            }
        }
    }

    // Shows only the time for today's dates, otherwise the configured date format
    private fun formatDate(): String? {
        // A missing or unparseable rejection date yields null, which clears tvDate.
        val date = taskUnitItem.rejectionDate?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")
        return if (date != null) {
            // For today, only the time is shown, using HH:mm or hh:mm a depending on the device's
            // 24-hour setting. Other days use the configured date format with the translation
            // locale.
            if (DateUtils.isToday(date.time)) {
                date.formatDate(
                    if (DateFormat.is24HourFormat(itemView.context)) {
                        "HH:mm"
                    } else {
                        "hh:mm a"
                    },
                    parsedLocale,
                )
            } else {
                date.formatDate(dateFormat, parsedLocale)
            }
        } else {
            null
        }
    }

    /**
     * Called once from init. Every listener reads taskUnitItem when tapped, so it always sends the
     * item current at tap time.
     */
    private fun bindClicks() {
        binding.run {
            tvTitle.setSafeClickListener {
                // The title and the view button both toggle expansion. Neither emits an event
                // directly; the event is sent when the animation ends.
                scheduleHeightAnimation()
            }
            btnPreviousCompletions.setTextColor(colorSecondary)
            btnPreviousCompletions.setSafeClickListener {
                onEvent.invoke(TaskUnitAction.OnPreviousCompletionsClick(taskUnitItem))
            }
            btnView.strokeColor = ColorStateList.valueOf(colorSecondary)
            btnView.setTextColor(colorSecondary)
            btnView.setSafeClickListener {
                scheduleHeightAnimation()
            }
            btnAction.setSafeClickListener {
                onEvent.invoke(TaskUnitAction.OnActionClick(taskUnitItem))
            }
            btnRestartScorm.strokeColor = ColorStateList.valueOf(colorSecondary)
            btnRestartScorm.setTextColor(colorSecondary)
            btnRestartScorm.setTranslatedText(R.string.button_restart, -1)
            btnRestartScorm.setSafeClickListener {
                onEvent.invoke(TaskUnitAction.OnRestartScormClick(taskUnitItem))
            }
            // The details list shares one adapter for the holder's lifetime; bindContent and
            // updateItem only submit new lists to it.
            rvUnitDetails.adapter = resultsAdapter
        }
    }

    /**
     * SCORM units never animate, so taps on the title or view button do nothing for them.
     */
    private fun scheduleHeightAnimation() {
        if (taskUnit is TaskUnit.ScormTaskUnit) return
        // Posting waits for pending layout, so the heights read in animateHeight reflect the
        // content's laid-out size.
        binding.llContent.post { animateHeight(binding) }
    }

    // Animates the content height and reports the header toggle once done
    private fun animateHeight(unitBinding: UnitCompletionBinding) {
        // The first non-zero laid-out height is cached and reused for all later expansions of this
        // holder.
        if (expandedHeight == 0) {
            expandedHeight = unitBinding.llContent.height
        }
        // Content that has never been laid out is measured against the item width instead.
        if (expandedHeight == 0 && taskUnitItem.isCollapsed) {
            // The content is measured at the item's exact width with unbounded height. Its
            // measured height, say 240 px, becomes the expansion target.
            unitBinding.llContent.measure(
                View.MeasureSpec.makeMeasureSpec(itemView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            expandedHeight = unitBinding.llContent.measuredHeight
        }

        // When collapsed, the animation runs 0 → expandedHeight. When expanded, it runs from the
        // current laid-out height down to 0; for example, 240 → 0.
        val to = if (taskUnitItem.isCollapsed) expandedHeight else 0

        val from = if (taskUnitItem.isCollapsed) 0 else unitBinding.llContent.height
        // The content must be visible before growing from 0, or the animated height would not be
        // drawn.
        if (taskUnitItem.isCollapsed) unitBinding.llContent.isVisible = true

        val anim = ValueAnimator.ofInt(from, to)
        anim.addUpdateListener { valueAnimator ->
            applyAnimatedHeight(unitBinding, valueAnimator)
        }

        anim.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // After expanding, the height goes back to WRAP_CONTENT so the final size follows
                // the current content, not the cached target. After collapsing, the height stays
                // at 0.
                override fun onAnimationEnd(animation: Animator) {
                    if (to > 0) {
                        unitBinding.llContent.layoutParams = unitBinding.llContent.layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                    // The toggle is reported only when the animation finishes, so the owner
                    // receives the collapsed-state change after the height has settled. A
                    // cancelled animation does not report it.
                    onEvent.invoke(TaskUnitAction.OnHeaderClick(taskUnitItem))
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            },
        )
        anim.start()
    }

    /**
     * Each frame writes the animated value into the layout params and reassigns them, which
     * triggers a new layout at that height.
     */
    private fun applyAnimatedHeight(
        unitBinding: UnitCompletionBinding,
        valueAnimator: ValueAnimator,
    ) {
        val h = valueAnimator.animatedValue as Int
        unitBinding.llContent.apply {
            val lp = layoutParams
            lp.height = h
            layoutParams = lp
        }
    }

    /**
     * Forwards events from the details list, paired with the item current when the event arrives.
     */
    private fun onResultClicked(formEvent: FormEvent) {
        onEvent.invoke(TaskUnitAction.OnUnitDetailsEvent(taskUnitItem, formEvent))
    }

    /**
     * Runs after all property initializers above, so the binding and lazy members are ready.
     * Listeners are installed once per holder, not on each bind.
     */
    init {
        bindClicks()
    }
}
