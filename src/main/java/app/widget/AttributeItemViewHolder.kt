/*
 * Binds one attribute-progress row: a title, a value with an optional grey "/goal" suffix, a ring
 * indicator, an optional linear bar and an icon. Colors come from the configuration manager's
 * parameters and fall back to brand resources. bindItem is the only entry point and resets text,
 * icon tint and padding on each call, so a recycled holder shows no leftovers from the previous
 * item.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melaleuca.android.R
import com.evrinex.core.widget.model.WidgetAttributeItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.AttributeProgressBinding
import app.deeplink.createTintedLayers
import app.deeplink.dpToPx
import app.deeplink.formatCount

class AttributeItemViewHolder(itemView: View, configurationManager: ConfigurationsManager) : RecyclerView.ViewHolder(itemView) {

    private val binding = AttributeProgressBinding.bind(itemView)

    /**
     * Resolved once per holder on first use; a configured value that Color.parseColor cannot parse
     * makes it throw instead of falling back to the resource color.
     */
    private val secondaryColor by lazy {
        configurationManager.configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) } ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
    }

    private val successColor by lazy {
        configurationManager.configuration?.config?.parameters?.colorSuccess?.value?.let { Color.parseColor(it) } ?: ContextCompat.getColor(itemView.context, R.color.green_background)
    }

    private val iconDrawable by lazy { ContextCompat.getDrawable(itemView.context, R.drawable.ic_mono_director) }

    private fun buildGoalSuffix(goal: Number, ctx: Context): SpannableString =
        SpannableString("/${goal.formatCount()}").also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.n500)), 0, it.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

    /**
     * Zero is written as a literal "0"; every other value goes through formatCount. The whole
     * string gets the n900 color span.
     */
    private fun buildValueText(value: Number, ctx: Context): SpannableString =
        SpannableString(if (value.toFloat() == 0f) "0" else value.formatCount()).also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.n900)), 0, it.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

    /**
     * Whole numbers become Int and fractions stay Float, so 3.0 gives 3 and 3.5 gives 3.5f; null
     * stays null.
     */
    private fun Number?.toRoundedNumber(): Number? {
        if (this == null) return null
        return if (this.toFloat() % 1 == 0f) this.toInt() else this.toFloat()
    }

    /**
     * Fallback used when the item has no icon for its state: the bundled drawable, 5dp of padding
     * and a successColor tint.
     */
    private fun applyDefaultIcon() = with(binding) {
        icon.setImageDrawable(iconDrawable)
        icon.setPadding(5.dpToPx, 5.dpToPx, 5.dpToPx, 5.dpToPx)
        icon.setColorFilter(successColor, PorterDuff.Mode.SRC_ATOP)
    }

    private fun updateProgressBar(target: Int, current: Int) = with(binding) {
        val bg = secondaryColor.createTintedLayers()
        progressBar.progressDrawable = bg
        // Max is set before progress because ProgressBar clamps progress to max, so target 10 with
        // current 15 shows a full bar. Progress goes to 0 before the real value.
        progressBar.max = target
        progressBar.progress = 0
        progressBar.progress = current

        // Mirrors the bar so it fills from the right in RTL layouts.
        if (TranslationsUtil.isSystemRTL) {
            progressBar.rotation = 180f
        }
    }

    /**
     * The ring never shows the real ratio: it is full when the goal is achieved, empty at zero and
     * otherwise fixed at 80, so 3 of 10 draws the same as 9 of 10.
     */
    private fun setIndicatorProgress(indicator: CircularProgressIndicator, achieved: Boolean, actualValue: Float) {
        indicator.progress = when {
            achieved -> 100
            actualValue == 0f -> 0
            else -> 80
        }
        indicator.setIndicatorColor(if (achieved) successColor else secondaryColor)
    }

    fun bindItem(item: WidgetAttributeItem): Unit = with(binding) {
        val ctx = itemView.context
        name.isVisible = !item.title.isNullOrEmpty()
        name.text = item.title

        val progressGoal = item.progressGoal
        // The float value is preferred; the int value is used only when the float is null.
        val progressValue = item.progressDataAttributeValueFloat ?: item.progressDataAttributeValueInt
        val goal = progressGoal.toRoundedNumber()
        val value = progressValue.toRoundedNumber()

        // Cleared first, so on a recycled holder the goal suffix never joins the previous item's
        // value.
        this.value.text = ""
        progressValue?.let {
            this.value.text = buildValueText(it, ctx)
        }

        progressGoal?.let {
            val suffix = buildGoalSuffix(it, ctx)
            if (!suffix.isBlank()) {
                this.value.append(suffix)
            }
        }

        when {
            // With neither goal nor value, the plain attribute text replaces whatever value text
            // was set above, and the ring shows empty.
            goal == null && value == null -> {
                this.value.text = item.dataAttributeValue
                this.circleProgress.progress = 0
            }

            else -> {
                setIndicatorProgress(this.circleProgress, item.progressGoalAchieved, (value?.toFloat() ?: 0f))
            }
        }

        // The raw goal is truncated, so 12.7 gives a target of 12; a missing goal gives 0, and a
        // missing value gives a current of 0.
        val target = item.progressGoal?.toInt() ?: goal?.toInt() ?: 0
        val current = value?.toInt() ?: 0

        this.progressBar.isVisible = item.showInProgressStatus
        if (item.showInProgressStatus) {
            updateProgressBar(target, current)
        }

        // Gives this view its own copy of the background drawable, so later changes to it do not
        // spread to other views that share it.
        this.iconContainer.background.mutate()
        // Removes the tint and padding that applyDefaultIcon may have left on a recycled holder
        // before a remote image is loaded.
        this.icon.clearColorFilter()
        this.icon.setPadding(0, 0, 0, 0)

        // The achieved flag chooses which icon is shown. Either icon falls back to the default
        // drawable when it is null.
        if (item.progressGoalAchieved) {
            if (item.dataAttributeIconAchieved != null) {
                loadThumborImage(
                    source = item.dataAttributeIconAchieved?.url,
                    imageView = this.icon,
                    width = this.icon.layoutParams.width,
                    height = this.icon.layoutParams.height
                )
            } else {
                applyDefaultIcon()
            }
        } else {
            if (item.dataAttributeIcon != null) {
                loadThumborImage(
                    source = item.dataAttributeIcon?.url,
                    imageView = this.icon,
                    width = this.icon.layoutParams.width,
                    height = this.icon.layoutParams.height
                )
            } else {
                applyDefaultIcon()
            }
        }
    }
}
