/*
 * Binds a consecutive-month attribute widget: a title, an HTML description, a summary line with
 * count text and a linear bar, a status icon in a stroked circle, and a vertical list of per-month
 * items. bindWidget reads the summary goal and result as integers. It builds the colored count
 * text through getSpannableProgressValue and getSpannableGoalText. It then chooses the icon, tint,
 * background alpha and stroke color from the summary achieved flag. A new AttributeAdapter
 * receives the item list on each bind.
 */
package app.widget

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AttributeAdapter
import app.deeplink.createTintedLayers
import app.deeplink.dpToPx
import app.deeplink.formatCount
import app.deeplink.setStroke2
import app.content.WidgetViewHolder
import app.ui.binding.AttributeDetailBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class ConsecutiveMonthHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) :
    WidgetViewHolder(itemView) {

    private val binding = AttributeDetailBinding.bind(itemView)

    fun bindWidget(widget: Widget.CAConsecutiveMonthWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml
        binding.titleText.text = widget.title

        val context = itemView.context

        val descriptionWebView = binding.descriptionWebView
        val descriptionContainer = binding.descriptionContainer

        loadDataToWebView(descriptionWebView, descriptionContainer, descriptionHtml, activity, fullscreenContainer)

        val goal = data.summaryGoal
        val result = data.summaryResult

        // The two texts combine. Result 4 with goal 10 shows the formatted 4, then "/" and the
        // formatted 10. A negative result with goal 0 shows "0" followed by the formatted negative
        // value.
        val progressText = getSpannableProgressValue(context, result, goal)
        binding.progressValue.text = progressText

        val goalText = getSpannableGoalText(context, result, goal)

        if (goalText.isNotBlank()) {
            binding.progressValue.append(goalText)
        }

        // The bar is hidden unless both result and goal are positive. Its max is the goal, and
        // progress is capped at the goal, so result 12 with goal 10 fills it at 10.
        binding.customAttributeProgressBar.isVisible = result > 0f && goal > 0f
        binding.customAttributeProgressBar.progressDrawable = createTintedLayers(getSecondaryColor())
        binding.customAttributeProgressBar.max = goal
        binding.customAttributeProgressBar.progress = 0
        if (goal >= result) {
            binding.customAttributeProgressBar.progress = result
        } else {
            binding.customAttributeProgressBar.progress = goal
        }
        // In a right-to-left system layout the bar is rotated so it fills from the other side.
        if (TranslationsUtil.isSystemRTL) {
            binding.customAttributeProgressBar.rotation = 180f
        }

        // mutate gives this view its own drawable state, so the alpha and stroke changes below do
        // not spread to other views sharing the same background drawable.
        binding.attrIconContainer.background.mutate()

        if (data.summaryAchieved) {
            // A remote achieved icon is drawn untinted, clearing any filter left from an earlier
            // bind; without one, the local check icon is tinted with the primary color.
            if (data.summaryIconAchieved != null) {
                binding.attrIcon.clearColorFilter()
                loadThumborImage(
                    data.summaryIconAchieved?.url,
                    binding.attrIcon,
                    binding.attrIcon.layoutParams.width,
                    binding.attrIcon.layoutParams.height
                )
            } else {
                binding.attrIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check
                    )
                )
                binding.attrIcon.setColorFilter(primaryColor(), PorterDuff.Mode.SRC_ATOP)
            }

            // Full opacity and a 2dp primary stroke mark the achieved state.
            binding.attrIconContainer.background.alpha = 255

            binding.attrIconContainer.background.setStroke2(
                color = primaryColor(),
                size = dpToPx(2)
            )
        } else {
            // Mirrors the achieved branch, using the non-achieved icon and the secondary color.
            if (data.summaryIcon != null) {
                binding.attrIcon.clearColorFilter()
                loadThumborImage(
                    data.summaryIcon?.url,
                    binding.attrIcon,
                    binding.attrIcon.layoutParams.width,
                    binding.attrIcon.layoutParams.height
                )
            } else {
                binding.attrIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_check
                    )
                )

                binding.attrIcon.setColorFilter(getSecondaryColor(), PorterDuff.Mode.SRC_ATOP)
            }

            // A non-achieved container gets a faint background; the achieved branch restores
            // full alpha for recycled views.
            binding.attrIconContainer.background.alpha = 33

            binding.attrIconContainer.background.setStroke2(
                color = getSecondaryColor(),
                size = dpToPx(2)
            )
        }

        val mLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.attributesList.layoutManager = mLayoutManager

        // A fresh adapter is built on every bind with the configurations manager and then attached
        // to the list.
        val adapter = AttributeAdapter(getConfigurationsManager())
        adapter.submitList(data.attributeItems)

        binding.attributesList.adapter = adapter
    }

    /**
     * Colors the whole count. A positive value at or above the goal gets n500, and a positive
     * value below it gets n900. Zero or negative values are replaced by "0" in n500. For example,
     * 7 of 5 gives n500 and 3 of 5 gives n900.
     */
    private fun getSpannableProgressValue(context: Context, value: Int, goal: Int): SpannableString {
        val spannableString = if (value > 0) SpannableString(formatCount(value)).apply {

            if (value >= goal) {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            } else {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        } else SpannableString("0").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return spannableString
    }

    /**
     * Builds the suffix that follows the count: "/" plus the formatted goal when the goal is
     * positive, the formatted value when the goal is 0 and the value negative, and otherwise an
     * empty string, which the caller skips.
     */
    private fun getSpannableGoalText(context: Context, value: Int, goal: Int): SpannableString {
        return when {
            goal > 0 -> {
                SpannableString("/${formatCount(goal)}").apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.n500)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            // Here the negative value is shown as a suffix, because getSpannableProgressValue
            // renders it as "0".
            goal == 0 && value < 0 -> {
                SpannableString(formatCount(value)).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.n900)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            else -> SpannableString("")
        }
    }
}
