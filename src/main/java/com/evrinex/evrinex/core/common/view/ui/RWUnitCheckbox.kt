/*
 * A checkbox that changes its box drawable and ripple tint based on three flags: whether this
 * option is the correct answer, whether to highlight the answer, and whether it was answered
 * before. Colors come from the injected configuration's parameters, with a resource color passed
 * to resolveColor, and each drawable variant is built lazily on first use. drawableStateChanged
 * picks the checked or unchecked variant from the flags, and setChecked clears highlighting on
 * user interaction and retints the ripple. Setting a flag does not redraw by itself; the new look
 * appears at the next drawable state change.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.resolveColor
import app.deeplink.dpToPx
import app.deeplink.setFill
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checkbox widget with [highlightAnswer] and [previouslyAnswered] options.
 */
class RWUnitCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr), KoinComponent {

    /**
     * When true, a checked box shows success or error colors depending on correctAnswer, and a
     * correct unchecked box gets a thick success outline.
     */
    var highlightAnswer: Boolean = false
    /**
     * Read only for unchecked boxes, where an incorrect option that was answered before shows the
     * cross drawable.
     */
    var previouslyAnswered: Boolean = false
    var correctAnswer: Boolean = false

    private val configurationManager: ConfigurationsManager by inject()
    /**
     * Read once on first access, so later configuration changes do not reach this instance.
     */
    private val configuration: Configuration? by lazy {
        configurationManager.configuration
    }
    private val parameters: Parameters? by lazy { configuration?.config?.parameters }

    private val brandSecondaryColor: Int by lazy {
        (parameters?.colorSecondary).resolveColor(
            context, R.color.brand_secondary
        )
    }

    private val errorColor: Int by lazy {
        (parameters?.colorError).resolveColor(
            context, R.color.design_default_color_error
        )
    }

    private val successColor: Int by lazy {
        (parameters?.colorSuccess).resolveColor(
            context, R.color.success_color
        )
    }

    private val defaultUncheckedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.rw_checkbox_square_default)
    }

    private val defaultCheckedDrawable: Drawable? by lazy {
        // mutate() gives this instance its own drawable state, so filling the square layer does
        // not recolor other drawables loaded from the same resource, such as
        // successCheckedDrawable.
        ContextCompat.getDrawable(
            context, R.drawable.rw_checkbox_square_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.square)?.mutate()
                ?.let { squareDrawable ->
                    setFill(squareDrawable, brandSecondaryColor)
                }
        }
    }

    private val failedCheckedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.rw_checkbox_square_cross_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.square)?.mutate()
                ?.let { squareDrawable ->
                    setFill(squareDrawable, errorColor)
                }
        }
    }

    /**
     * Unlike the other variants, this one keeps the square as it is and tints the checkmark layer
     * with a src-atop error color filter.
     */
    private val failedUncheckedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.rw_checkbox_square_cross
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.checkmark)?.mutate()
                ?.let { checkmarkDrawable ->
                    (checkmarkDrawable as? VectorDrawable)?.colorFilter =
                        srcAtopColorFilter(errorColor)
                }
        }
    }

    private val successCheckedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.rw_checkbox_square_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.square)?.mutate()
                ?.let { squareDrawable ->
                    setFill(squareDrawable, successColor)
                }
        }
    }

    /**
     * A 2dp success-colored stroke marks the correct answer while it is unchecked.
     */
    private val successUncheckedHighlightedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context, R.drawable.rw_checkbox_thick_square
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.square)?.mutate()
                ?.let { squareDrawable ->
                    (squareDrawable as? GradientDrawable)?.setStroke(2.dpToPx(), successColor)
                }
        }
    }

    init {
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 8dp top margin spaces stacked checkboxes, but a parent that assigns its own layout
        // params replaces these.
        lp.setMargins(0, 8.dpToPx(), 0, 0)
        layoutParams = lp

        minimumWidth = 0
        minimumHeight = 0
        buttonDrawable = defaultUncheckedDrawable
        setRippleColor(Color.GRAY)
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body2)
        setPaddingRelative(8.dpToPx(), 0, 0, 0)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // 102 of 255 gives about 40% opacity for disabled boxes.
        buttonDrawable?.alpha = if (isEnabled) 255 else 102
        buttonDrawable = if (isChecked) {
            getCheckedDrawable()
        } else {
            getUncheckedDrawable()
        }
    }

    override fun setChecked(checked: Boolean) {
        // A user tap that checks the box (pressed and checked) or any uncheck clears highlighting,
        // while a programmatic check made without a press keeps it. For example, tapping an
        // unchecked highlighted box turns it into a plain brand-colored checked box.
        if ((isPressed && checked) || (isChecked && !checked)) {
            highlightAnswer = false
        }

        super.setChecked(checked)
        if (isChecked) {
            setRippleColor(getCheckedRippleColor())
        } else {
            setRippleColor(getUncheckedRippleColor())
        }
    }

    fun setRippleColor(@ColorInt color: Int) {
        // The ripple uses the color at 16% alpha. An existing RippleDrawable background is
        // retinted, and any other background is replaced with a new ripple that has no content or
        // mask.
        val colorStateList = ColorStateList.valueOf(withAlpha(color, 0.16f))
        when (val background = background) {
            is RippleDrawable -> background.setColor(colorStateList)
            else -> this.background = RippleDrawable(colorStateList, null, null)
        }
    }

    private fun getCheckedDrawable(): Drawable? {
        // With highlightAnswer off, this always returns the default checked drawable, whatever
        // correctAnswer is.
        return when {
            correctAnswer && highlightAnswer -> successCheckedDrawable
            !correctAnswer && highlightAnswer -> failedCheckedDrawable
            else -> defaultCheckedDrawable
        }
    }

    private fun getUncheckedDrawable(): Drawable? {
        return when {
            // Order matters here: an incorrect, previously answered option shows the cross even
            // when highlightAnswer is set.
            !correctAnswer && previouslyAnswered -> failedUncheckedDrawable
            correctAnswer && highlightAnswer -> successUncheckedHighlightedDrawable
            else -> defaultUncheckedDrawable
        }
    }

    private fun getUncheckedRippleColor(): Int {
        // An unchecked box only takes the success color when it is the highlighted correct answer;
        // otherwise the ripple is gray.
        return when {
            correctAnswer && highlightAnswer -> successColor
            else -> Color.GRAY
        }
    }

    private fun getCheckedRippleColor(): Int {
        // These cases mirror getCheckedDrawable, so the ripple matches the fill color of the box.
        return when {
            correctAnswer && highlightAnswer -> successColor
            !correctAnswer && highlightAnswer -> errorColor
            else -> brandSecondaryColor
        }
    }
}
