/*
 * Shows text looked up by Android resource id in the translations manager, falling back to the
 * app's string resource when the translation is empty, and can pick a count-dependent variant.
 * Both managers come from Koin lazily on first use. appendTranslation and setTranslatedText run
 * the same pipeline and differ only in appending versus replacing the text.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.MessageSelector
import app.deeplink.MessageVariantResolver
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

@Suppress("unused")
class TranslatableCompatTextView : AppCompatTextView, KoinComponent {

    /**
     * Looked up from Koin only on first access, then reused for the life of the view.
     */
    private val translationsManagerLazy: Lazy<TranslationsManager> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get()
    }
    private val configurationsManagerLazy: Lazy<ConfigurationsManager> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get()
    }
    /**
     * Computed once per view, so a colour configured after the first getErrorColor call is not
     * picked up.
     */
    private val errorColorLazy: Lazy<Int> = lazy { resolveErrorColor() }

    private val configurationManager: ConfigurationsManager
        get() = configurationsManagerLazy.value

    private fun resolveErrorColor(): Int {
        val errorColorHex = configurationManager.configuration?.config?.parameters?.colorError?.value
        // Color.parseColor throws on a string it cannot parse, and a null anywhere in the chain
        // yields Color.RED.
        return errorColorHex?.let { Color.parseColor(it) } ?: Color.RED
    }

    private val translateManager: TranslationsManager
        get() = translationsManagerLazy.value

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // A count of -1 skips plural selection.
    fun appendTranslation(stringResId: Int, count: Int) {
        // An empty translation falls back to the app's own string resource with the same id.
        val translation = translateManager.getTranslationValueByKey(stringResId).ifEmpty {
            context.resources.getText(stringResId).toString()
        }
        // Every backslash is dropped, so a stored It\'s becomes It's.
        val pattern = translation.replace("\\", "")
        if (count == -1) {
            super.append(pattern)
        } else {
            // With any count other than -1, the selector picks a variant of the pattern for that
            // count and locale, and MessageVariantResolver.resolve turns that variant and the
            // count into the final text.
            val selected = MessageSelector.choose(pattern, count, translateManager.locale)
            if (selected != null) {
                super.append(MessageVariantResolver.resolve(selected, count))
            } else {
                // When the selector returns null, the translation is appended without backslash
                // removal.
                super.append(translation)
            }
        }
    }

    // A count of -1 skips plural selection.
    fun setTranslatedText(stringResId: Int, count: Int) {
        val translation = translateManager.getTranslationValueByKey(stringResId).ifEmpty {
            context.resources.getText(stringResId).toString()
        }
        val pattern = translation.replace("\\", "")
        if (count == -1) {
            super.setText(pattern)
        } else {
            val selected = MessageSelector.choose(pattern, count, translateManager.locale)
            if (selected != null) {
                super.setText(MessageVariantResolver.resolve(selected, count))
            } else {
                super.setText(translation)
            }
        }
    }

    fun getErrorColor(): Int = errorColorLazy.value
}
