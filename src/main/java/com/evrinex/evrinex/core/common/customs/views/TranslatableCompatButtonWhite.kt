/*
 * Styles a button as white-filled, with its stroke and text in the configured secondary color or a
 * fallback color resource, and gives it a fixed body text size. Both constructors run the same
 * styling after the superclass has applied attributes and style, so these values override any from
 * XML. applyWhiteStyle can be called later to swap the secondary stroke and text for neutral
 * resource colors, and no method here switches back. setTranslatedText fills the label from
 * TranslationsManager or the string resource, with optional plural selection by quantity.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.MessageSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.deeplink.MessageVariantResolver
import utils.setButtonColor
import utils.setButtonStrokeColor
import utils.setStateListDrawableColor
import utils.setStateListDrawableStrokeColor

class TranslatableCompatButtonWhite : AppCompatButton, KoinComponent {

    private val translateManager: TranslationsManager by inject()
    private val configurationManager: ConfigurationsManager by inject()

    /**
     * These are lazy, so the resource colors are read only on the first applyWhiteStyle call and
     * are then cached for the life of the view.
     */
    private val blackOpacity10: Int by lazy { ContextCompat.getColor(context, R.color.black_opacity_10) }
    private val textColor: Int by lazy { ContextCompat.getColor(context, R.color.text) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only a null somewhere in the configuration chain selects the resource color; an
        // unparseable configured string makes Color.parseColor throw.
        val secondColor = configurationManager.configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.brand_secondary)

        // Fill and stroke are set by separate helpers chosen by background type: state-list
        // helpers for a StateListDrawable and plain ones otherwise, with 2 passed as the stroke
        // argument in both.
        when (this.background) {
            is StateListDrawable -> {
                this.background.setStateListDrawableColor(color = Color.WHITE)
                this.background.setStateListDrawableStrokeColor(color = secondColor, 2)
            }

            else -> {
                this.background.setButtonColor(color = Color.WHITE)
                this.background.setButtonStrokeColor(color = secondColor, 2)
            }
        }

        setTextColor(secondColor)

        // The unit is pixels because getDimension has already applied the display density.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_body_2)
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val secondColor = configurationManager.configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.brand_secondary)

        when (this.background) {
            is StateListDrawable -> {
                this.background.setStateListDrawableColor(color = Color.WHITE)
                this.background.setStateListDrawableStrokeColor(color = secondColor, 2)
            }

            else -> {
                this.background.setButtonColor(color = Color.WHITE)
                this.background.setButtonStrokeColor(color = secondColor, 2)
            }
        }

        setTextColor(secondColor)

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_body_2)
        )
    }

    /**
     * Repeated calls give the same result, since every value set here is fixed.
     */
    fun applyWhiteStyle() {
        when (this.background) {
            is StateListDrawable -> {
                this.background.setStateListDrawableColor(color = Color.WHITE)
                this.background.setStateListDrawableStrokeColor(color = blackOpacity10, 2)
            }

            else -> {
                this.background.setButtonColor(color = Color.WHITE)
                this.background.setButtonStrokeColor(color = blackOpacity10, 2)
            }
        }
        setTextColor(textColor)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_body_2)
        )
    }

    /**
     * An empty translation falls back to the resource text, and backslashes are then stripped, so
     * \"Save\" becomes "Save".
     */
    fun setTranslatedText(@StringRes resId: Int, quantity: Int) {
        var text = translateManager.getTranslationValueByKey(resId)
        if (text.isEmpty()) {
            text = context.resources.getText(resId).toString()
        }
        val cleanText = text.replace("\\", "")

        // -1 means no quantity: the text is shown without plural selection
        if (quantity == -1) {
            super.setText(cleanText)
        } else {
            // Quantity -1 skips selection; every other value, including 0 and other negatives, is
            // passed with the manager's locale to MessageSelector, and a non-null choice is
            // resolved against the same quantity.
            val selected = MessageSelector.choose(cleanText, quantity, translateManager.locale)
            if (selected != null) {
                super.setText(MessageVariantResolver.resolve(selected, quantity))
            } else {
                super.setText(text)
            }
        }
    }
}
