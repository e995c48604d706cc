/*
 * Colors a Material button from configuration: the secondary color fills the background, and the
 * on-secondary color is used for both the label and the icon. Each color is resolved once at
 * construction, with a resource color passed to resolveColor.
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
 * Custom coding style button with on-secondary text on a secondary color background
 */
class TorveFenContainedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Koin resolves this lazily on first use, which happens in init, so the manager must be
     * registered before the button is created or inflated.
     */
    private val configurationManager: ConfigurationsManager by inject()
    private val parameters by lazy { configurationManager.configuration?.config?.parameters }

    init {
        val bgColor = parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary)
        val textColor = parameters?.onSecondaryColor.resolveColor(context, R.color.on_secondary)

        val bgColorList = ColorStateList.valueOf(bgColor)

        iconTint = ColorStateList.valueOf(textColor)
        setTextColor(textColor)
        backgroundTintList = bgColorList
    }
}
