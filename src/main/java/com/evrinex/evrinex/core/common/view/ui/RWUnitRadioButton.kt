/*
 * Quiz answer radio button that picks its button drawable and ripple color from three flags:
 * correctAnswer, set through setCorrectAnswer, and the public highlightAnswer and
 * previouslyAnswered. Colors come from the configuration parameters, each paired with a resource
 * color through resolveColor. Each drawable is built once, on first use, and then reused.
 * drawableStateChanged picks the drawable again on every state refresh. setChecked clears the
 * highlight when a press checks the button or when it is unchecked, and then updates the ripple.
 * Changing a flag alone does not redraw the button; the new value is read on the next
 * drawable-state change.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import app.deeplink.setFill
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.deeplink.withAlpha

import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Radio button that shows associated drawables based on answer correctness.
 */
class RWUnitRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Read only by uncheckedDrawable, where a wrong answer that was already answered shows the
     * failed drawable even while unchecked and not highlighted.
     */
    var previouslyAnswered = false
    /**
     * Selects the success or failed variants; setChecked resets it to false on a user check or an
     * uncheck.
     */
    var highlightAnswer = false

    private var correctAnswer = false

    private val configurationManager: ConfigurationsManager by inject()
    /**
     * Both lookups are lazy and null-safe, so a missing configuration leaves parameters null and
     * each color receives a null configured value.
     */
    private val configuration by lazy { configurationManager.configuration }
    private val parameters by lazy { configuration?.config?.parameters }
    private val brandSecondaryColor by lazy {
        parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary)
    }
    private val errorColor by lazy {
        parameters?.colorError.resolveColor(context, R.color.design_default_color_error)
    }
    private val successColor by lazy {
        parameters?.colorSuccess.resolveColor(context, R.color.success_color)
    }
    /**
     * mutate() inside each creator gives the instance its own state, so tinting it does not
     * recolor other users of the same drawable resource.
     */
    private val successCheckedDrawable by lazy { createSuccessCheckedDrawable(context) }
    private val failedCheckedDrawable by lazy { createFailedCheckedDrawable(context) }
    private val successUncheckedHighlightedDrawable by lazy {
        createSuccessUncheckedHighlightedDrawable(context)
    }
    private val failedUncheckedDrawable by lazy { createFailedUncheckedDrawable(context) }
    private val defaultUncheckedDrawable by lazy { createDefaultUncheckedDrawable(context) }
    private val defaultCheckedDrawable by lazy { createDefaultCheckedDrawable(context) }

    init {
        // These params are RadioGroup params with an 8dp top margin, so the button is laid out as
        // a child of a RadioGroup.
        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.setMargins(0, 8.dpToPx(), 0, 0)
        }
        TextViewCompat.setTextAppearance(this, R.style.TextStyle_Body2)
        setPaddingRelative(8.dpToPx(), 0, 0, 0)
        setRippleColor(Color.GRAY)
        // Starting drawable until the first state refresh picks one from the flags.
        buttonDrawable = defaultUncheckedDrawable
    }

    /**
     * Dims the button when disabled and swaps in the drawable for the current checked state.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // 0x66 is 102 of 255, about 40% opacity while disabled.
        buttonDrawable?.alpha = if (isEnabled) 0xFF else 0x66
        buttonDrawable = if (isChecked) {
            checkedDrawable
        } else {
            uncheckedDrawable
        }
    }

    /**
     * Updates checked state and keeps highlight behavior consistent with user interaction.
     */
    override fun setChecked(checked: Boolean) {
        // Example: a user tap checks the button while it is pressed, so the highlight clears.
        // Unchecking a checked button also clears it. A programmatic setChecked(true) with no
        // press keeps the highlight.
        val shouldResetHighlight = (isPressed && checked) || (isChecked && !checked)
        if (shouldResetHighlight) {
            highlightAnswer = false
        }
        // The highlight is reset before super so that the drawable refresh caused by the state
        // change already sees the new flag.
        super.setChecked(checked)
        // isChecked is read after super so the ripple follows the state that was actually applied.
        if (isChecked) {
            setRippleColor(checkedRippleColor)
        } else {
            setRippleColor(uncheckedRippleColor)
        }
    }

    /**
     * Applies the ripple color to the background, creating a ripple background if needed.
     */
    fun setRippleColor(color: Int) {
        // Reuses an existing RippleDrawable background; otherwise the background is replaced by a
        // ripple with no content and no mask, which drops any other background.
        val rippleColor = ColorStateList.valueOf(color.withAlpha(0.16f))
        val rippleDrawable = background as? RippleDrawable
        if (rippleDrawable != null) {
            rippleDrawable.setColor(rippleColor)
        } else {
            background = RippleDrawable(rippleColor, null, null)
        }
    }

    /**
     * Stores whether this answer is correct for drawable/ripple selection.
     */
    fun setCorrectAnswer(correct: Boolean) {
        // Only stores the flag; the drawable and ripple change on the next state refresh or
        // setChecked.
        correctAnswer = correct
    }

    /**
     * correct plus highlight gives success, wrong plus highlight gives failed, and no highlight
     * gives the default checked drawable.
     */
    private val checkedDrawable: Drawable?
        get() = when {
            correctAnswer && highlightAnswer -> successCheckedDrawable
            !correctAnswer && highlightAnswer -> failedCheckedDrawable
            else -> defaultCheckedDrawable
        }

    private val checkedRippleColor: Int
        get() = when {
            correctAnswer && highlightAnswer -> successColor
            !correctAnswer && highlightAnswer -> errorColor
            else -> brandSecondaryColor
        }

    /**
     * The failed check comes first, so a wrong, previously answered button shows failed even if
     * highlighted; a correct highlighted one shows the checked shape tinted with the success
     * color.
     */
    private val uncheckedDrawable: Drawable?
        get() = when {
            !correctAnswer && previouslyAnswered -> failedUncheckedDrawable
            correctAnswer && highlightAnswer -> successUncheckedHighlightedDrawable
            else -> defaultUncheckedDrawable
        }

    /**
     * The unchecked ripple is gray except for a highlighted correct answer, which uses the success
     * color.
     */
    private val uncheckedRippleColor: Int
        get() = when {
            correctAnswer && highlightAnswer -> successColor
            else -> Color.GRAY
        }

    private fun createDefaultUncheckedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.quiz_radio_default)
    }

    /**
     * The tint is applied only when the resource inflates to a LayerDrawable; setTint on it tints
     * every layer.
     */
    private fun createDefaultCheckedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.quiz_radio_default_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.setTint(brandSecondaryColor)
        }
    }

    /**
     * Only the layer with id circle is refilled; that layer is mutated again so its fill change
     * stays local.
     */
    private fun createSuccessCheckedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.quiz_radio_success)
            ?.mutate()
            ?.also { drawable ->
                (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.circle)
                    ?.mutate()
                    ?.also { circle -> circle.setFill(successColor) }
            }
    }

    private fun createSuccessUncheckedHighlightedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.quiz_radio_default_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.setTint(successColor)
        }
    }

    private fun createFailedCheckedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.quiz_radio_fail_checked
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.circle)
                ?.mutate()
                ?.also { circle -> circle.setFill(errorColor) }
        }
    }

    private fun createFailedUncheckedDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.quiz_radio_fail_default
        )?.mutate()?.also { drawable ->
            (drawable as? LayerDrawable)?.findDrawableByLayerId(R.id.circle)
                ?.mutate()
                ?.also { circle -> circle.setFill(errorColor) }
        }
    }
}
