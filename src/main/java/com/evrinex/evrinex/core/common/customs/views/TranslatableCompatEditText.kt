/*
 * Provides an edit text whose hint comes from TranslationsManager, with a fallback to the string
 * resource and optional plural selection by quantity; the manager is resolved lazily from Koin on
 * the first setTranslatedHint call.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.MessageSelector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.deeplink.MessageVariantResolver

class TranslatableCompatEditText : AppCompatEditText, KoinComponent {

    private val translationsManager: TranslationsManager by inject()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only the hint is set, never the typed text; an empty translation uses the resource string,
     * and all backslashes are removed before display.
     */
    fun setTranslatedHint(@StringRes resId: Int, quantity: Int) {
        var text = translationsManager.getTranslationValueByKey(resId)
        if (text.isEmpty()) {
            text = context.resources.getText(resId).toString()
        }
        val cleanText = text.replace("\\", "")

        // -1 means no quantity: the hint is shown without plural selection
        if (quantity == -1) {
            super.setHint(cleanText)
        } else {
            // Any quantity except -1 is matched with the manager's locale, and a non-null variant
            // is resolved with that same quantity.
            val selected = MessageSelector.choose(cleanText, quantity, translationsManager.locale)
            if (selected != null) {
                super.setHint(MessageVariantResolver.resolve(selected, quantity))
            } else {
                super.setHint(text)
            }
        }
    }
}
