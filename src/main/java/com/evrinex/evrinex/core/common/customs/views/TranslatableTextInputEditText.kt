/*
 * Text input field that adds a translations manager to the two attribute-taking constructors of
 * TextInputEditText. The manager is resolved lazily from Koin, and the class declares no other
 * members.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class TranslatableTextInputEditText : TextInputEditText, KoinComponent {

    /**
     * Nothing is resolved until the value is first read.
     */
    private val translationsManagerLazy: Lazy<TranslationsManager> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get()
    }
    private val translationsManager: TranslationsManager
        get() = translationsManagerLazy.value

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
