/*
 * Radio button that draws its indicator from a StateListDrawable built once in init from three
 * resource drawables (checked, unchecked, error), tinted with colors that resolveColor derives
 * from injected configuration parameters and resource colors. The same accent color also tints the
 * background ripple. After construction, markChecked and markUnchecked pick a list entry by
 * position and refresh the drawable state, using a private flag to skip repeated unchecks.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.deeplink.resolveColor
import app.deeplink.withAlpha
import com.evrinex.core.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TorveFenRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr), KoinComponent {

    private val configurationManager: ConfigurationsManager by inject()

    /**
     * Read on first use, which happens inside init; it is null when no configuration is loaded,
     * and null is then passed to resolveColor.
     */
    private val parameters: Parameters? by lazy {
        configurationManager.configuration?.config?.parameters
    }

    // Custom state set under which the error drawable is registered
    private val errorStateSet = intArrayOf(500)

    /**
     * Declared above init so it exists when init fills it; entries are indexed in the order
     * addState is called there: 0 checked, 1 unchecked, 2 error.
     */
    private val stateDrawable: StateListDrawable = StateListDrawable()
    private var selected = false

    private fun setGradientColor(drawable: Drawable?, color: Int) {
        (drawable as? GradientDrawable)?.setColor(color)
    }

    /**
     * Recolors an existing RippleDrawable background in place; any other background is replaced by
     * a ripple with no content or mask.
     */
    private fun setBGRippleColor(color: Int) {
        val rippleColor = ColorStateList.valueOf(color.withAlpha(0.1f))

        (background as? RippleDrawable)?.apply {
            setColor(rippleColor)
        } ?: run {
            background = RippleDrawable(rippleColor, null, null)
        }
    }

    private fun setStateByIndex(index: Int) {
        stateDrawable.selectDrawable(index)
        refreshDrawableState()
    }

    fun markUnchecked() {
        // Returns early when not marked, so only a marked-to-unmarked change reselects index 1.
        if (!selected) return
        selected = false
        setStateByIndex(1)
    }

    fun markChecked() {
        selected = true
        setStateByIndex(2)
    }

    init {
        val colorSecondary500 = resolveColor(
            parameters?.colorSecondary,
            context,
            com.melaleuca.android.R.color.secondary500,
        )

        val colorError500 = resolveColor(
            parameters?.colorError,
            context,
            com.melaleuca.android.R.color.error500,
        )

        // mutate keeps tint and layer color changes from reaching other users of the same
        // resource; the cast throws if the resource is missing or not a layer list.
        val selectedDrawable = ContextCompat.getDrawable(context, com.melaleuca.android.R.drawable.torvefen_rb_selected)
            ?.mutate() as LayerDrawable
        val unselectedDrawable = ContextCompat.getDrawable(context, com.melaleuca.android.R.drawable.torvefen_rb_unselected)
            ?.mutate() as LayerDrawable
        val errorDrawable = ContextCompat.getDrawable(context, com.melaleuca.android.R.drawable.torvefen_rb_error)?.mutate()
        errorDrawable?.setTint(colorError500)

        setBGRippleColor(colorSecondary500)
        setGradientColor(
            selectedDrawable.findDrawableByLayerId(com.melaleuca.android.R.id.innerCircle),
            colorSecondary500,
        )
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
        stateDrawable.addState(intArrayOf(-android.R.attr.state_checked), unselectedDrawable)
        stateDrawable.addState(errorStateSet, errorDrawable)
        buttonDrawable = stateDrawable
    }
}
