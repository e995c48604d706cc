/*
 * Gives a Material button an outlined look by tinting the stroke, icon and label with one
 * configured secondary color, read once at construction with brand_secondary passed to
 * resolveColor.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.resolveColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom coding style button with outlined like CTA look
 */
class TorveFenOutlinedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr), KoinComponent {
    private val configurationManager: ConfigurationsManager by inject()
    /**
     * This is null when the configuration or its config is missing.
     */
    private val parameters by lazy { configurationManager.configuration?.config?.parameters }

    init {
        val primaryColor = (parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary))
        // This is a single-color list, so pressed, disabled and all other states show the same
        // color.
        val color = ColorStateList.valueOf(primaryColor)

        strokeColor = color
        iconTint = color
        setTextColor(color)
    }
}
