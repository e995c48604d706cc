/*
 * Material switch recolored from configuration. init resolves a secondary accent and its light
 * variant through resolveColor, uses the accent for the background ripple, and builds thumb and
 * track tint lists keyed only on the checked state. Nothing changes after construction.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.deeplink.resolveColor
import app.deeplink.withAlpha
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evrinex.core.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TorveFenSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle,
) : SwitchMaterial(context, attrs, defStyleAttr), KoinComponent {

    private val configurationManager: ConfigurationsManager by inject()

    /**
     * Evaluated on first use in init; it is null without a loaded configuration, and null then
     * reaches resolveColor.
     */
    private val parameters: Parameters? by lazy {
        configurationManager.configuration?.config?.parameters
    }

    init {
        // Turned off before the tint lists are assigned, so theme-derived thumb and track tints
        // are not applied over the custom ones.
        isUseMaterialThemeColors = false
        val colorSecondary500 = resolveColor(parameters?.colorSecondary, context, com.melaleuca.android.R.color.secondary500)
        val colorSecondaryP100 = resolveColor(parameters?.colorSecondaryP100, context, com.melaleuca.android.R.color.secondary100)
        
        setBGRippleColor(colorSecondary500)

        // Define the states for the switch
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // Checked state
            intArrayOf(-android.R.attr.state_checked), // Unchecked state
        )

        // Define colors for each state
        val thumbColors = intArrayOf(
            colorSecondary500,                          // Checked thumb color
            ContextCompat.getColor(context, com.melaleuca.android.R.color.n50), // Unchecked thumb color
        )

        // ColorStateList takes the first matching row. A state containing state_checked matches
        // row 0 and gives colorSecondaryP100 for the track. Any other state matches row 1 and
        // gives n300, so the two rows cover every state.
        val trackColors = intArrayOf(
            colorSecondaryP100, // Checked track color
            ContextCompat.getColor(context, com.melaleuca.android.R.color.n300), // Unchecked track color
        )

        // Set the colors for both the thumb and track
        thumbTintList = ColorStateList(states, thumbColors)
        trackTintList = ColorStateList(states, trackColors)
    }

    /**
     * Recolors an existing RippleDrawable background in place; otherwise the background becomes a
     * new ripple without content or mask.
     */
    private fun setBGRippleColor(color: Int) {
        val rippleColor = ColorStateList.valueOf(color.withAlpha(0.1f))

        (background as? RippleDrawable)?.apply {
            setColor(rippleColor)
        } ?: run {
            background = RippleDrawable(rippleColor, null, null)
        }
    }
}
