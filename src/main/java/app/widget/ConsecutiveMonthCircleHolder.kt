package app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CircleAttributeAdapter
import app.holder.SpannableFormatter
import app.holder.WidgetViewHolder
import app.ui.binding.ProgressSummaryBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Binds the consecutive-month circle widget: an overall summary, the current calendar month's
 * result, and an optional month-history list that expands and collapses.
 */
class ConsecutiveMonthCircleHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) : WidgetViewHolder(itemView), SpannableFormatter {

    private val binding = ProgressSummaryBinding.bind(itemView)
    private val showLabel by lazy { translator.getTranslationValueByKey(R.string.widget_show_monthly_results) }
    private val hideLabel by lazy { translator.getTranslationValueByKey(R.string.widget_hide_monthly_results) }
    private val historyAdapter = CircleAttributeAdapter()
    /**
     * Holds the state the next header tap will switch to, so toggleHistory(historyExpanded) is
     * passed the opposite of what is on screen and then flips it.
     */
    private var historyExpanded = false

    fun bindWidget(widget: Widget.CAConsecutiveMonthCircleWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml
        val context = itemView.context

        binding.titleText.text = widget.title

        binding.monthAchievedTitle.setTranslatedText(R.string.widget_consecutive_months_achieved, -1)
        binding.descriptionWebView.bindWidgetDescription(
            binding.descriptionContainer,
            descriptionHtml,
            activity,
            fullscreenContainer
        )

        // Goal achieved (summary)
        val achievedGoal = data.summaryGoal ?: 0f
        // Missing summary values fall back to 0, so the text shows zero, the ring reads 0 and no
        // goal suffix is added by the shared formatters.
        val achievedResult = data.summaryResult ?: 0f

        binding.monthAchievedValue.text = formatValueSpan(context, achievedResult, achievedGoal)
        val achievedGoalText = formatGoalSpan(context, achievedResult, achievedGoal)
        if (achievedGoalText.isNotBlank()) {
            binding.monthAchievedValue.append(achievedGoalText)
        }
        applyProgress(
            binding.monthAchievedProgressBar,
            achievedResult,
            achievedGoal,
            secondaryColor()
        )

        val summaryIcon = if (data.summaryAchieved)
            data.summaryIconAchieved?.url
        else
            data.summaryIcon?.url

        bindIcon(
            binding.monthAchievedIcon,
            binding.circularIcon,
            summaryIcon,
            data.summaryAchieved
        )

        updateProgressIndicator(
            binding.monthAchievedCircleProgress,
            data.summaryAchieved,
            achievedResult
        )

        // Current month result
        val locale = Locale(translator.getLocale())
        val calendar = Calendar.getInstance()
        // Items are matched by a "yyyy-MM" key built from the device clock, so a month with no
        // item falls back to zero result and goal.
        val currentDateStr = SimpleDateFormat("yyyy-MM", locale).format(calendar.time)
        val currentMonthShort = SimpleDateFormat("MMM", locale)
            .format(calendar.time)
            .uppercase(locale)
        val current = data.attributeItems?.firstOrNull { it.date == currentDateStr }
        val currentAchieved = current?.progressGoalAchieved ?: false
        val currentGoal = current?.progressGoal ?: 0f
        val currentResult = current?.dataAttributeValue ?: 0f
        binding.monthResultTitle.setTranslatedText(R.string.widget_current_month_result, -1)
        binding.monthResultValue.text = formatValueSpan(context, currentResult, currentGoal)
        val currentGoalText = formatGoalSpan(context, currentResult, currentGoal)
        if (currentGoalText.isNotBlank()) {
            binding.monthResultValue.append(currentGoalText)
        }
        applyProgress(
            binding.monthResultProgressBar,
            currentResult,
            currentGoal,
            secondaryColor()
        )
        updateProgressIndicator(
            binding.monthResultCircleProgress,
            currentAchieved,
            currentResult
        )
        binding.monthResultText.text = currentMonthShort
        binding.monthResultText.setTextColor(if (currentAchieved) primaryColor() else secondaryColor())

        binding.headerText.setTextColor(secondaryColor())
        binding.arrowImage.setColorFilter(secondaryColor())
        // Header text and arrow are set from the widget flag before the history state is applied,
        // so the first frame already shows the right label.
        if (data.showMonthsHistory) {
            binding.headerText.text = hideLabel
            binding.arrowImage.rotation = 180f
        } else {
            binding.headerText.text = showLabel
        }
        // Passes the current field value, not a constant, so each tap alternates between showing
        // and hiding.
        binding.participantsHeader.setOnClickListener { toggleHistory(historyExpanded) }
        if (data.showMonthsHistory) {
            // Calling with false hides the list and sets historyExpanded to true, so the first tap
            // then expands it.
            toggleHistory(false)
            binding.participantsHeader.isVisible = true
            binding.recycler.layoutManager = LinearLayoutManager(itemView.context)
            binding.recycler.adapter = historyAdapter
            historyAdapter.submitList(data.attributeItems)
        }
    }

    private fun toggleHistory(isExpanded: Boolean) {
        binding.arrowImage.animate().rotation(if (isExpanded) 180f else 0f).start()
        animateHistory(isExpanded)
        binding.headerText.text = if (isExpanded) hideLabel else showLabel
        // Stores the inverse of the applied state, which is the state the next tap should request.
        historyExpanded = !isExpanded
    }

    private fun animateHistory(show: Boolean) {
        if (show) {
            binding.recycler.isVisible = true
            binding.recycler.alpha = 0f
            // Clears any listener left from a hide animation, whose end callback would otherwise
            // set the list to gone after it was shown.
            binding.recycler.animate().alpha(1f).setListener(null)
        } else {
            binding.recycler.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Gone is set only once the fade ends, so the list keeps its space while
                    // fading out.
                    binding.recycler.isGone = true
                }
            })
        }
    }

    private fun bindIcon(
        iconView: ImageView,
        circularIcon: CircleImageView,
        url: String?,
        achieved: Boolean
    ) {
        // An empty URL counts as no icon, so the tinted fallback view is shown instead of an empty
        // circular image.
        val hasUrl = !url.isNullOrEmpty()
        circularIcon.isVisible = hasUrl
        iconView.isGone = hasUrl
        if (hasUrl) {
            loadThumborImage(
                url,
                circularIcon,
                circularIcon.layoutParams.width,
                circularIcon.layoutParams.height
            )
        } else {
            iconView.setColorFilter(
                if (achieved) primaryColor() else secondaryColor()
            )
        }
    }

    private fun updateProgressIndicator(
        progressView: CircularProgressIndicator,
        achieved: Boolean,
        result: Float
    ) {
        // Any non-zero result that is not achieved shows a fixed 80 rather than the real ratio;
        // zero shows an empty ring and achieved a full one.
        progressView.progress =
            if (achieved) 100 else if (result == 0f) 0 else 80
        progressView.setIndicatorColor(if (achieved) primaryColor() else secondaryColor())
    }
}
