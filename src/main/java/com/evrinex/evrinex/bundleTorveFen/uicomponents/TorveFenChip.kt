/*
 * Styles a Material chip from the app's configuration. Colors read once in init become checked and
 * unchecked color state lists for the text, background, close icon and checked icon, while the
 * stroke uses one color for every state. Koin supplies the configuration manager, and styling
 * happens only at construction, so a chip keeps the colors it was built with.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.chip.Chip
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.resolveColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom coding style MD stroke chip.
 */
class TorveFenChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipStyle,
) : Chip(context, attrs, defStyleAttr), KoinComponent {
    private val configurationManager: ConfigurationsManager by inject()
    private val parameters by lazy { configurationManager.configuration?.config?.parameters }

    init {
        val primaryColor = (parameters?.colorSecondaryP600.resolveColor(context, R.color.secondary600))

        val bgColor = parameters?.colorSecondaryP100.resolveColor(context, R.color.secondary100)
        val disabledBgcolor = ContextCompat.getColor(context, R.color.n50)
        val disabledTextColor = ContextCompat.getColor(context, R.color.n500)

        // Checked is listed first, and a ColorStateList uses the first spec that matches, so a
        // checked chip gets primaryColor on bgColor. Any other chip gets n500 text on an n50
        // background; textColor and backgroundColor must stay index-aligned with this array.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val textColor = intArrayOf(primaryColor, disabledTextColor)
        val backgroundColor = intArrayOf(bgColor, disabledBgcolor)
        val borderColor = ColorStateList.valueOf(bgColor)
        val textColorList = ColorStateList(states, textColor)
        val backgroundColorList = ColorStateList(states, backgroundColor)

        chipStrokeColor = borderColor
        chipBackgroundColor = backgroundColorList
        // This runs before setTextColor because a text appearance that carries a color would
        // replace the state list set below.
        TextViewCompat.setTextAppearance(this, R.style.TorveFenChipTextAppearance)
        setTextColor(textColorList)
        closeIconTint = textColorList
        checkedIconTint = textColorList
    }
}
