/*
 * Binds a leaderboard task-progress widget: a title, an optional HTML description, an overall
 * completed/total bar, and one inflated row per entry in progressBarsData. For each row, the
 * started and ended flags choose the status label, the date and which of two bar views is shown,
 * and bindTaskBar fills that bar with the entry's counts and title. The row container is emptied
 * on every bind, so rows never pile up across rebinds of a recycled holder.
 */
package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.melaleuca.android.R
import com.evrinex.core.widget.model.LeaderboardTaskProgressWidgetData
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import app.ui.binding.TaskProgressBinding
import app.deeplink.createTintedLayers
import app.util.isoToDateOnly
import app.content.WidgetViewHolder

class LeaderboardTaskViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) : WidgetViewHolder(itemView) {

    private val binding = TaskProgressBinding.bind(itemView)

    /**
     * Applies the indicator-color layers, sets max before progress so progress is clamped to the
     * new max, and writes the count as "completed/total", for example "3/8". The bar is mirrored
     * in RTL layouts.
     */
    private fun bindTaskBar(
        bar: ProgressBar,
        data: LeaderboardTaskProgressWidgetData,
        countView: TextView,
        titleView: TextView
    ) {
        val bg = indicatorColor().createTintedLayers()
        bar.progressDrawable = bg

        val max = data.countTasks
        val progress = data.countCompleted

        bar.max = max
        bar.progress = progress

        countView.text = "$progress/$max"
        titleView.text = data.leaderboardTitle

        if (TranslationsUtil.isSystemRTL) {
            bar.rotation = 180f
        }
    }

    fun bindWidget(widget: Widget.AttrLeaderTaskProgressWidget) {
        val widgetData = widget.data
        val descriptionHtml = widget.descriptionHtml

        with(binding) {
            taskProgressWidgetTitle.text = widget.title

            // The description view is only loaded when HTML is present; otherwise it is emptied so
            // a recycled holder does not keep its earlier content.
            descriptionHtml?.let {
                loadDataToWebView(descriptionWebView,
                    descriptionContainer,
                    it,
                    activity,
                    fullscreenContainer
                )
            } ?: descriptionWebView.loadData("", "text/html", null)

            // Overall bar uses widget-level totals, separate from the per-row counts bound later.
            val bg = indicatorColor().createTintedLayers()
            taskProgressBar.progressDrawable = bg

            val max = widgetData.totalTasks
            val progress = widgetData.totalCompleted

            taskProgressBar.max = max
            // Progress is reset to 0 after the new max is applied and before the real total is
            // set.
            taskProgressBar.progress = 0
            taskProgressBar.progress = progress

            totalTaskProgressCount.text = "$progress/$max"
            totalProgressLabel.setTranslatedText(R.string.label_total_progress, -1)

            if (TranslationsUtil.isSystemRTL) {
                taskProgressBar.rotation = 180f
            }

            val programProgressList = widgetData.progressBarsData
            // Clears rows from any earlier bind before new ones are inflated.
            taskProgressContainer.removeAllViews()

            programProgressList.forEach { taskData ->
                val row = LayoutInflater.from(itemView.context).inflate(
                    R.layout.include_leaderboard_task_progress,
                    taskProgressContainer,
                    false
                )
                val disabledView = row.findViewById<RelativeLayout>(R.id.disabled_view)
                val programName = row.findViewById<TextView>(R.id.program_name)
                val programProgressCount = row.findViewById<TextView>(R.id.program_progress_count)
                val progressBar4 = row.findViewById<ProgressBar>(R.id.progress_bar_4)
                val progressBar8 = row.findViewById<ProgressBar>(R.id.progress_bar_8)
                val timeStatusHolder = row.findViewById<LinearLayout>(R.id.time_status_holder)
                val labelStatus = row.findViewById<TranslatableCompatTextView>(R.id.label_status)
                val labelDate = row.findViewById<TextView>(R.id.label_date)

                // Each row is in one of three states. Not started uses bar 4 with the disabled
                // overlay and a "starts" date. In progress uses bar 8 and an "ends" date. Ended
                // uses bar 4 with an "ended" date and no overlay. In every state the date row
                // hides when its date is null.
                when {
                    // Not started
                    !taskData.started -> {
                        if (taskData.dtStart != null) {
                            timeStatusHolder.isVisible = true
                            labelStatus.setTranslatedText(R.string.label_starts, -1)
                            labelDate.text = isoToDateOnly(taskData.dtStart)
                        } else {
                            timeStatusHolder.isVisible = false
                        }
                        progressBar4.isVisible = true
                        progressBar8.isVisible = false
                        bindTaskBar(progressBar4, taskData, programProgressCount, programName)
                        // Only rows that have not started are covered by the disabled overlay.
                        disabledView.isVisible = true
                    }

                    // Started, but not ended
                    !taskData.ended -> {
                        if (taskData.dtEnd != null) {
                            timeStatusHolder.isVisible = true
                            labelStatus.setTranslatedText(R.string.label_ends, -1)
                            labelDate.text = isoToDateOnly(taskData.dtEnd)
                        } else {
                            timeStatusHolder.isVisible = false
                        }
                        progressBar4.isVisible = false
                        progressBar8.isVisible = true
                        bindTaskBar(progressBar8, taskData, programProgressCount, programName)
                        disabledView.isVisible = false
                    }

                    // Started and ended
                    taskData.started && taskData.ended -> {
                        if (taskData.dtEnd != null) {
                            timeStatusHolder.isVisible = true
                            labelStatus.setTranslatedText(R.string.label_ended, -1)
                            labelDate.text = isoToDateOnly(taskData.dtEnd)
                        } else {
                            timeStatusHolder.isVisible = false
                        }
                        progressBar4.isVisible = true
                        progressBar8.isVisible = false
                        bindTaskBar(progressBar4, taskData, programProgressCount, programName)
                        disabledView.isVisible = false
                    }
                }

                taskProgressContainer.addView(row)
            }
        }
    }
}
