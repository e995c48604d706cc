package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.resolveColor
import app.deeplink.withAlpha
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom coding checkbox component. Limitation on checkbox appearance will require file editing in coding/drawable folder.
 * See torvefen_cb_error for error mode and torvefen_cb_selected
 */
class TorveFenCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.evrinex.core.R.attr.checkboxStyle,
) : AppCompatCheckBox(context, attrs, defStyleAttr), KoinComponent {
    /**
     * The configuration manager comes from Koin, so a ConfigurationsManager must be registered
     * before this view is inflated.
     */
    private val configurationManager: ConfigurationsManager by inject()
    /**
     * Null when no configuration is loaded; every colour below then falls back to its resource
     * colour.
     */
    private val parameters by lazy { configurationManager.configuration?.config?.parameters }
    private var errorShown = false

    // Define error state cb modifiers
    private val errorStateSet = intArrayOf(
        500
    )

    /**
     * Assigned once in init and kept so that later state changes can select its children by index.
     */
    private val stateDrawable: StateListDrawable

    init {
        val bgColor = parameters?.colorSecondary.resolveColor(context, R.color.secondary500)
        val colorError = parameters?.colorError.resolveColor(context, R.color.error500)
        val circleColor = parameters?.onSecondaryColor.resolveColor(context, R.color.on_secondary)


        // mutate() keeps the tinting below from changing the shared drawable used by other
        // checkboxes; the cast throws if the resource is not a layer list.
        val checkedDrawable = ContextCompat
            .getDrawable(context, R.drawable.torvefen_cb_selected)?.mutate() as LayerDrawable

        val uncheckedDrawable = ContextCompat
            .getDrawable(context, R.drawable.torvefen_cb_unselected)?.mutate() as LayerDrawable

        val errorDrawable = ContextCompat
            .getDrawable(context, R.drawable.torvefen_cb_error)?.mutate()

        // Stays null and untinted if the error resource is missing.
        errorDrawable?.setTint(colorError)

        setBGRippleColor(bgColor)

        // checked drawable color modifiers
        // Get the outer circle drawable
        val outerCircle =
            checkedDrawable.findDrawableByLayerId(R.id.outerCircle) as? GradientDrawable
        // Layers are looked up by id, so the selected drawable must keep the outerCircle and
        // innerCircle ids or the colouring is silently skipped.
        outerCircle?.setColor(bgColor)
        // Get the inner circle drawable
        val innerCircle =
            checkedDrawable.findDrawableByLayerId(R.id.innerCircle) as? VectorDrawable
        innerCircle?.setTint(circleColor)

        // create state drawable
        stateDrawable = StateListDrawable().apply {
            // add checked state
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            // add non-checked state
            addState(intArrayOf( -android.R.attr.state_checked), uncheckedDrawable)
            // set error state drawable
            addState(errorStateSet, errorDrawable)
        }

        // Child order is checked, unchecked, then error, which matches the index passed by
        // showError.
        buttonDrawable = stateDrawable
    }

    /**
     * Color the built-in highlight used for when the user interacts with
     * the checkbox.
     */
    private fun setBGRippleColor(@ColorInt color: Int) {
        // set the ripple color to background
        val rippleColor = ColorStateList.valueOf(withAlpha(color, 0.1f))
        // An existing ripple keeps its mask and content and only gets the new colour; otherwise a
        // bare ripple with no mask or content replaces the background.
        if (background is RippleDrawable) {
            (background as RippleDrawable).setColor(rippleColor)
        } else {
            background = RippleDrawable(
                rippleColor,
                null,
                null
            )
        }
    }

    /**
     * Handle changing the underlying drawable
     */
    private fun setStateByIndex(stateIndex: Int) {
        // Index 2 is the third state added in init, the error drawable.
        stateDrawable.selectDrawable(stateIndex)
        refreshDrawableState()
    }

    /**
     * Sets the flag and shows the error drawable until the drawable state is next evaluated.
     */
    fun showError() {
        errorShown = true
        // Show error state
        setStateByIndex(2)
    }
}
