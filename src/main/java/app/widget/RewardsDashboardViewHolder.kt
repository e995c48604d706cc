/*
 * Binds the rewards qualifying dashboard from the first rewardsData entry's level. A missing level
 * shows the empty state instead. Otherwise bindWidget shows the content and binds, in order, the
 * current-level stroke, the texts, the progress bar with its "accumulated/goal" text, and a grid
 * of prizes. Tapping a prize sends a details event through onEvent. Goal colors are read lazily
 * from the configuration and are null when not configured, and then the coloring steps that use
 * them are skipped.
 */
package app.widget

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.melaleuca.android.R
import com.evrinex.core.level.RewardsDataLevel
import com.evrinex.core.widget.model.Prize
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import app.ui.binding.LevelProgressBinding
import app.adapter.PrizeAdapter
import app.ui.event.ScreenEvent
import ui.decoration.GridSpacingItemDecoration
import app.deeplink.createTintedLayers
import app.deeplink.dpToPx
import app.deeplink.formatCount
import app.deeplink.setStroke2
import app.content.WidgetViewHolder
import kotlin.math.roundToInt

class RewardsDashboardViewHolder(
    itemView: View,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView) {

    private val binding = LevelProgressBinding.bind(itemView)

    private val goalColor by lazy { getConfiguration()?.config?.parameters?.colorSecondaryP100?.value?.let { Color.parseColor(it) } }
    private val accentGoalColor by lazy { getConfiguration()?.config?.parameters?.colorSecondaryP600?.value?.let { Color.parseColor(it) } }

    /**
     * Runs once per holder, so the grid keeps a single spacing decoration; adding it on each bind
     * would stack one more per call. The prize list's layout manager must be a GridLayoutManager
     * or the cast throws.
     */
    init {
        val rv = binding.prizeList
        val columns = (rv.layoutManager as GridLayoutManager).spanCount
        val spacing = 8.dpToPx
        rv.addItemDecoration(GridSpacingItemDecoration(columns, spacing, includeEdge = false))
    }

    /** Returns the rounded percentage of the level goal reached */
    private fun computeProgressPercent(level: RewardsDataLevel): Int {
        // A null goal gives 0, and so does a null accumulated value. For example 450 of 1000 gives
        // 45, and 0 of 0 gives NaN, which maps to 0.
        val goal = level.levelGoal?.toFloat() ?: return 0
        val accumulated = level.levelAccumulatedPv
        return accumulated
            ?.let { (it / goal * 100f) }
            ?.let { if (it.isNaN()) 0 else it.roundToInt() } ?: 0
    }

    /** Make card stroke and/or extra info visible depending on whether this is the current level. */
    private fun bindCurrentLevel(level: RewardsDataLevel): Unit = with(binding) {
        // The current level gets a 2dp stroke in goalColor; other levels get a 0 stroke. Without a
        // configured goalColor the stroke is left as it is.
        val strokePx = if (level.isCurrentLevel) 2.dpToPx else 0
        goalColor?.let { contentContainer.background.setStroke2(it, strokePx) }
        nextGoalText.isVisible = level.isCurrentLevel
    }

    /**
     * Switches between the content and the empty-state view; the empty-state texts are set on
     * every call, whichever is shown.
     */
    private fun showEmptyState(show: Boolean) = with(binding) {
        contentContainer.isVisible = !show
        emptyState.root.isVisible = show
        emptyState.emptyTitleText.setTranslatedText(R.string.message_data_is_not_available, -1)
        emptyState.emptyMessageText.setTranslatedText(R.string.message_please_check_back_later, -1)
    }

    /** Titles, “next goal” text, level comment visibility and coloring. */
    private fun bindLevelText(level: RewardsDataLevel): Unit = with(binding) {

        widgetTitleText.text = level.levelDescription

        levelTitleText.text = level.levelDescription
        levelCommentText.text = level.levelComment
        levelCommentText.isVisible = !level.levelComment.isNullOrBlank()

        accentGoalColor?.let { nextGoalText.setTextColor(it) }
        goalColor?.let { nextGoalText.setBackgroundColor(it) }
        nextGoalText.setTranslatedText(R.string.widget_your_next_goal, -1)
    }

    /** Renders prizes list and opens details on click. */
    private fun bindPrizes(level: RewardsDataLevel, widget: Widget): Unit = with(binding) {
        // Only prizes with a non-blank image URL are listed. A null or empty result hides the grid
        // and skips creating an adapter.
        val items = level.prizes?.filter { it.prizeImageUrl?.isNotBlank() == true }
        if (items.isNullOrEmpty()) {
            prizeList.isVisible = false
            return
        }

        // A new adapter is created on each bind, and its click callback captures this widget and
        // level.
        val adapter = PrizeAdapter(squareLayout = true) { prize ->
            openPrizeDetail(widget, level, prize)
        }

        prizeList.isVisible = true
        prizeList.adapter = adapter
        adapter.submitList(items)
    }

    /**
     * The chosen prize and level travel in the bundle under "selected_prize_extra" and
     * "level_extra" with the navigation action id.
     */
    private fun openPrizeDetail(widget: Widget, level: RewardsDataLevel, prize: Prize) {
        onEvent(
            ScreenEvent.WidgetDetailsClick(
                R.id.action_open_fragmentPrizesFullscreen,
                widget,
                bundleOf(
                    "selected_prize_extra" to prize,
                    "level_extra" to level
                )
            )
        )
    }

    /** Progress bar + percentage + textual progress (accumulated/goal). */
    private fun bindLevelProgress(level: RewardsDataLevel, currency: String): Unit = with(binding) {

        // A completed level uses the success color and a full bar; any other level uses the
        // indicator color and the computed percent.
        val bg = when {
            level.isCompletedLevel -> getSuccessColor()
            else -> indicatorColor()
        }.createTintedLayers()
        levelProgressBar.progressDrawable = bg

        levelProgressBar.progress = 0
        levelProgressBar.progress = when {
            level.isCompletedLevel -> 100
            else -> computeProgressPercent(level)
        }

        // Reads the value back from the bar, so the text shows the bar's clamped value: 1250 of
        // 1000 computes 125 but displays the bar's max.
        totalLevelProgressCount.text = "${levelProgressBar.progress}%"

        if (TranslationsUtil.isSystemRTL) {
            levelProgressBar.rotation = 180f
        }

        val goal = SpannableString("/${level.levelGoal?.formatCount() ?: 0}").also {
            it.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.n500)),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        // Currency prefix plus the accumulated amount, or 0 when it is null, followed by the grey
        // "/goal" span.
        progressText.text = "${currency}${level.levelAccumulatedPv?.formatCount() ?: 0}"
        progressText.append(goal)
    }

    /** Public entry: bind a Rewards widget into the holder. */
    fun bindWidget(widget: Widget.YANRewardsQualifyingDashboardWidget) {
        // Only the first rewards entry is shown; an empty or null list, or a null level, leads to
        // the empty state.
        val level = widget.data.rewardsData?.firstOrNull()?.level

        if (level == null) {
            showEmptyState(true)
            return
        } else {
            showEmptyState(false)
        }

        bindCurrentLevel(level)
        bindLevelText(level)
        // A null currency becomes an empty prefix.
        bindLevelProgress(level, widget.data.currency.orEmpty())
        bindPrizes(level, widget)
    }
}
