/*
 * Abstract RecyclerView holder for task form units that paints each card's background by the
 * unit's last review status, shows or hides error messages and builds numbered titles. Subclasses
 * supply the binding, the title and description views and bindValue, while the bind methods here
 * set the shared item field first, since the status, value and message steps all read it. Colors
 * are read lazily from the injected configuration's parameters, each paired with a fallback color
 * resource. Every status style restyles one mutated background drawable owned by the holder.
 */
package app.forms.ui

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.deeplink.withAlpha
import app.extensions.createTypefaceSpan
import app.task.details.DetailsItem
import com.melaleuca.android.R
import com.evrinex.core.task.model.Status
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseUnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), KoinComponent {

    /**
     * Assigned by each bind method before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var item: DetailsItem

    protected abstract val binding: ViewBinding
    protected abstract val titleView: TextView?

    protected abstract val descriptionView: TextView?

    protected val translationsManager by inject<TranslationsManager>()

    /**
     * Resolved once per holder, on the first setTitle call, and cached from then on.
     */
    private val optionalLabel by lazy {
        translationsManager.getTranslationValueByKey(R.string.label_optional)
    }

    private val configurationsManager by inject<ConfigurationsManager>()

    private val configuration by lazy {
        configurationsManager.configuration
    }

    /**
     * May be null when the configuration or its config is missing; the color properties below hand
     * it to resolveColor together with a fallback color resource.
     */
    private val parameters by lazy {
        configuration?.config?.parameters
    }

    private val strokeWidth by lazy {
        1.dpToPx()
    }

    private val interTypeface by lazy {
        ResourcesCompat.getFont(itemView.context, R.font.inter)
    }

    /**
     * mutate() gives this holder its own drawable state, so the setStroke and setColor calls in
     * the style methods don't change other views loaded from the same resource; the same instance
     * is restyled and reassigned on every status change.
     */
    private val backgroundDrawable by lazy {
        ContextCompat.getDrawable(itemView.context, R.drawable.task_unit_background_rounded_stroke_8dp)
            ?.mutate() as? GradientDrawable
    }

    protected val secondaryColor by lazy {
        parameters?.colorSecondary.resolveColor(itemView.context, R.color.brand_secondary)
    }

    protected val secondary030Color by lazy {
        parameters?.colorSecondaryP030.resolveColor(itemView.context, R.color.secondary030)
    }

    protected val secondary050Color by lazy {
        parameters?.colorSecondaryP050.resolveColor(itemView.context, R.color.secondary050)
    }

    protected val errorColor by lazy {
        parameters?.colorError.resolveColor(itemView.context, R.color.design_default_color_error)
    }

    protected val error30Color by lazy {
        parameters?.colorError30.resolveColor(itemView.context, R.color.error30)
    }

    protected val error600Color by lazy {
        parameters?.colorError600.resolveColor(itemView.context, R.color.error600)
    }

    protected val successColor by lazy {
        parameters?.colorSuccess.resolveColor(itemView.context, R.color.success_color)
    }

    protected val success30Color by lazy {
        parameters?.colorSuccess30.resolveColor(itemView.context, R.color.success30)
    }

    protected val warning30Color by lazy {
        parameters?.colorWarning30.resolveColor(itemView.context, R.color.warning30)
    }

    protected val warningColor by lazy {
        parameters?.colorWarning.resolveColor(itemView.context, R.color.warning500)
    }

    protected val neutral30Color by lazy {
        ContextCompat.getColor(itemView.context, R.color.n30)
    }

    protected val neutral050Color by lazy {
        ContextCompat.getColor(itemView.context, R.color.n050)
    }

    protected val neutral200Color by lazy {
        ContextCompat.getColor(itemView.context, R.color.n200)
    }

    protected val neutral500Color by lazy {
        ContextCompat.getColor(itemView.context, R.color.n500)
    }

    protected val neutral900Color by lazy {
        ContextCompat.getColor(itemView.context, R.color.n900)
    }

    // Bind methods
    open fun bindItem(item: DetailsItem) {
        // Order matters: the status style goes first, then the value (which subclasses may use to
        // restyle), then the message step, whose rejected style wins when an error is present.
        this.item = item
        updateStatus()
        // A locally drafted value takes precedence over the stored value.
        bindValue(item.localDraftedData ?: item.value)
        val message = item.errorMessage
        if (message != null) showMessage(message)
        else hideError()
    }

    /**
     * Refreshes the status style and message without rebinding the value.
     */
    open fun bindWithStatus(item: DetailsItem) {
        this.item = item
        updateStatus()
        val message = item.errorMessage
        if (message != null) showMessage(message)
        else hideError()
    }

    /**
     * Leaves the background as it was unless an error message triggers the rejected style.
     */
    fun bindWithoutStatus(item: DetailsItem) {
        this.item = item
        val message = item.errorMessage
        if (message != null) showMessage(message)
        else hideError()
    }

    private fun updateStatus() {
        // A DRAFT status counts only when the draft data holds an entry for this item's id; for
        // example, a DRAFT result whose data lacks item.id yields null and so the default style,
        // while other statuses pass through unchanged.
        val status = item.lastResult?.status?.takeIf { s ->
            if (s == Status.DRAFT) {
                item.lastResult?.data?.containsKey(item.id) == true
            } else {
                true
            }
        }
        applyStatus(status)
    }

    // Apply status styles
    private fun applyStatus(status: Status?) {
        // Null and any status not listed fall back to the default style.
        when (status) {
            Status.DRAFT -> applyDraftStyle()
            Status.REJECTED -> applyRejectedStyle()
            Status.APPROVED -> applyApprovedStyle()
            Status.IN_REVIEW -> applyInReviewStyle()
            else -> applyDefaultStyle()
        }
    }

    protected abstract fun bindValue(value: Any?)

    protected open fun hideError() {}

    protected open fun setupViews() {
        descriptionView?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Strings are parsed as HTML and reduced to plain text; Doubles are truncated, so 3.7 becomes
     * "3"; anything else gives null.
     */
    protected fun extractText(value: Any?): String? = when (value) {
        is String -> Jsoup.parse(value).text()
        is Double -> value.toInt().toString()
        else -> null
    }

    protected fun setDescription(description: String) {
        descriptionView?.apply {
            text = description
            // A blank description hides the view so it takes no space.
            visibility = if (description.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    protected fun setTitle(title: String, required: Boolean) {
        val optional = buildSpannedString {
            // Uses the Inter font when it loads, otherwise a plain style.
            inSpans(interTypeface?.let { it.createTypefaceSpan() } ?: Typeface.DEFAULT.style) {
                append(" $optionalLabel")
            }
        }

        titleView?.text = SpannableStringBuilder()
            // ----- order number
            .inSpans(ForegroundColorSpan(neutral500Color)) {
                // Numbering is one-based, so adapter position 0 shows as "1. ".
                append("${adapterPosition + 1}. ")
            }
            // ----- title
            .append(title.trim())
            // ----- required marker or optional label
            .inSpans(ForegroundColorSpan(if (required) error600Color else neutral500Color)) {
                // Required units get an asterisk in the error color; optional ones get a space
                // plus the translated label in neutral grey.
                append(if (required) " *" else optional)
            }
    }

    // Default state: neutral border, transparent fill
    protected open fun applyDefaultStyle() = with(binding.root) {
        backgroundDrawable?.apply {
            // A 1dp stroke at 10% black, shared by every status style; only the fill color differs
            // between them.
            setStroke(strokeWidth, Color.BLACK.withAlpha(0.1f))
            setColor(Color.TRANSPARENT)
        }
        background = backgroundDrawable
    }

    // DRAFT state: faint border, secondary background
    protected open fun applyDraftStyle() = with(binding.root) {
        backgroundDrawable?.apply {
            setStroke(strokeWidth, Color.BLACK.withAlpha(0.1f))
            setColor(secondary030Color)
        }
        background = backgroundDrawable
    }

    // REJECTED state: faint border, error background
    protected open fun applyRejectedStyle() = with(binding.root) {
        backgroundDrawable?.apply {
            setStroke(strokeWidth, Color.BLACK.withAlpha(0.1f))
            setColor(error30Color)
        }
        background = backgroundDrawable
    }

    protected open fun applyInReviewStyle() = with(binding.root) {
        backgroundDrawable?.apply {
            setStroke(strokeWidth, Color.BLACK.withAlpha(0.1f))
            setColor(warning30Color)
        }
        background = backgroundDrawable
    }

    protected open fun applyApprovedStyle() = with(binding.root) {
        backgroundDrawable?.apply {
            setStroke(strokeWidth, Color.BLACK.withAlpha(0.1f))
            setColor(success30Color)
        }
        background = backgroundDrawable
    }

    /**
     * Overrides call super so the rejected background appears along with the message.
     */
    protected open fun showMessage(message: String) {
        applyRejectedStyle()
    }
}
