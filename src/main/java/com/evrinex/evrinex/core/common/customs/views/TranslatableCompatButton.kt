/*
 * Builds a button whose background tint and text color come from the remote configuration when it
 * has them, and from app color resources otherwise, then sets a fixed body text size. Both
 * constructors repeat the same styling. The translation and configuration managers come from Koin
 * lazily, so they are first resolved inside the constructor. setTranslatedText later fills the
 * label from TranslationsManager, falls back to the string resource, and can pick a plural variant
 * for a quantity.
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
import utils.tintButtonBackground
import utils.tintStateListDrawable

class TranslatableCompatButton : AppCompatButton, KoinComponent {

    private val translateManager by inject<TranslationsManager>()

    private val configurationManager: ConfigurationsManager by inject()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The resource color is used only when some link of the configuration chain is null; a
        // configured string that Color.parseColor cannot read throws IllegalArgumentException
        // instead.
        val primaryColor = configurationManager.configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.brand_secondary)
        val textColorSecond = configurationManager.configuration?.config?.parameters?.onSecondaryColor?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.design_default_color_on_secondary)
        // A StateListDrawable background goes to the state-list helper and any other drawable to
        // the plain one; both get the same color and the argument 1.
        when (this.background) {
            is StateListDrawable -> {
                this.background.tintStateListDrawable(primaryColor, 1)
            }

            else -> {
                this.background.tintButtonBackground(primaryColor, 1)
            }
        }
        setTextColor(textColorSecond)

        // getDimension already returns pixels for the current density, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_body_2)
        )
    }

    /**
     * The styling runs after the superclass has applied defStyleAttr, so the tint, text color and
     * size set here override those from the style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val primaryColor = configurationManager.configuration?.config?.parameters?.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.brand_secondary)
        val textColorSecond = configurationManager.configuration?.config?.parameters?.onSecondaryColor?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(context, R.color.design_default_color_on_secondary)
        when (this.background) {
            is StateListDrawable -> {
                this.background.tintStateListDrawable(primaryColor, 1)
            }

            else -> {
                this.background.tintButtonBackground(primaryColor, 1)
            }
        }
        setTextColor(textColorSecond)

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.text_size_body_2)
        )
    }

    /**
     * An empty translation counts as missing and the resource string is used instead; toString
     * drops any styling spans that getText returned.
     */
    fun setTranslatedText(@StringRes resId: Int, quantity: Int) {
        var text = translateManager.getTranslationValueByKey(resId)
        if (text.isEmpty()) {
            text = context.resources.getText(resId).toString()
        }
        // Every backslash is removed, so a stored Don\'t displays as Don't.
        val cleanText = text.replace("\\", "")

        // -1 means no quantity: the text is shown without plural selection
        if (quantity == -1) {
            super.setText(cleanText)
        } else {
            // Any quantity other than -1, including 0, goes through plural selection with the
            // manager's locale; a non-null choice is resolved against the same quantity.
            val selected = MessageSelector.choose(cleanText, quantity, translateManager.locale)
            if (selected != null) {
                super.setText(MessageVariantResolver.resolve(selected, quantity))
            } else {
                super.setText(text)
            }
        }
    }
}
