/*
 * Material button whose label is set from a translation looked up by resource id. It uses the same
 * empty-string fallback, backslash stripping and optional count-based variant selection as the
 * translatable text view. The translations manager is resolved from Koin on first use.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.MessageSelector
import app.deeplink.MessageVariantResolver
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class TranslatableMaterialButton : MaterialButton, KoinComponent {

    private val translationsManagerLazy: Lazy<TranslationsManager> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val translateManager: TranslationsManager
        get() = translationsManagerLazy.value

    // A count of -1 skips plural selection.
    fun setTranslatedText(stringResId: Int, count: Int) {
        // An empty translation falls back to the string resource with the same id.
        val translation = translateManager.getTranslationValueByKey(stringResId).ifEmpty {
            context.resources.getText(stringResId).toString()
        }
        val pattern = translation.replace("\\", "")
        if (count == -1) {
            super.setText(pattern)
        } else {
            // Any count except -1 goes through variant selection, and a null result leaves the
            // translation without backslash removal as the label.
            val selected = MessageSelector.choose(pattern, count, translateManager.locale)
            if (selected != null) {
                super.setText(MessageVariantResolver.resolve(selected, count))
            } else {
                super.setText(translation)
            }
        }
    }
}
