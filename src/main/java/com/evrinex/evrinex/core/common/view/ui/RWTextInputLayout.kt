/*
 * Styles a Material text field with configured brand colors and routes the inner edit text's focus
 * changes to a callback the caller supplies. The colors and the focus listener are installed each
 * time the view is attached to a window, so they override styling from XML. The error setters
 * reuse the layout's built-in error display, and setErrorKey looks its text up through the
 * translations manager.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.deeplink.resolveColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("MagicNumber")
class RWTextInputLayout : TextInputLayout, KoinComponent {

    /**
     * There is no single-argument constructor, so code that creates this view must pass an
     * AttributeSet, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val n200 by lazy { ContextCompat.getColor(context, R.color.n200) }
    private val n030 by lazy { ContextCompat.getColor(context, R.color.n30) }
    private val n500 by lazy { ContextCompat.getColor(context, R.color.n500) }
    private val configurationManager: ConfigurationsManager by inject()
    private val translationManager: TranslationsManager by inject()
    private val params by lazy { configurationManager.configuration?.config?.parameters }
    private val brandSecondaryColor by lazy {
        params?.colorSecondary.resolveColor(context, R.color.secondary500)
    }
    /**
     * Index 0 matches any unfocused state and index 1 the focused state. ColorStateList uses the
     * first matching entry, so each paired color array below reads as unfocused then focused; for
     * example, the hint is n500 when unfocused and the brand color when focused.
     */
    private val defaultStates by lazy {
        arrayOf(
            intArrayOf(-android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_focused)
        )
    }

    /**
     * As a var, this property already gets a JVM setter named setOnFocusChanged that takes the
     * same function type, so the method below needs JvmName to avoid a signature clash.
     */
    var onFocusChanged: ((Boolean) -> Unit)? = null

    /** Sets [onFocusChanged]; it hears every focus change of the edit text. */
    @JvmName("setOnFocusChangedListener")
    fun setOnFocusChanged(listener: (Boolean) -> Unit) {
        onFocusChanged = listener
    }

    private fun applyErrorColors() {
        // A single empty state set matches every state, so the helper and error colors are the
        // same whether or not the field is focused.
        val errorStates = arrayOf(IntArray(0))
        val helperStates = arrayOf(IntArray(0))
        // The configured error color bypasses resolveColor and is parsed directly; when no value
        // is configured it falls back to Color.RED.
        val errorColor = (params?.colorError?.value?.let { Color.parseColor(it) }) ?: Color.RED

        setHelperTextColor(ColorStateList(helperStates, intArrayOf(brandSecondaryColor)))
        setErrorTextColor(ColorStateList(errorStates, intArrayOf(errorColor)))
        setBoxStrokeErrorColor(ColorStateList(errorStates, intArrayOf(errorColor)))
        defaultHintTextColor = ColorStateList(
            defaultStates,
            intArrayOf(n500, brandSecondaryColor),
        )
        setBoxStrokeColorStateList(ColorStateList(
            defaultStates,
            intArrayOf(n200, brandSecondaryColor),
        ))
        // The lambda reads onFocusChanged at each event, so a callback set after attachment still
        // fires; if editText is null, no listener is wired.
        editText?.setOnFocusChangeListener { _, hasFocus -> onFocusChanged?.invoke(hasFocus) }
    }

    /**
     * The focused branch resets only the stroke colors and the unfocused branch sets only the box
     * background, so the n030 background stays once it has been set.
     */
    fun applyFocusColors(hasFocus: Boolean) {
        if (hasFocus) {
            setBoxStrokeColorStateList(ColorStateList(
                defaultStates,
                intArrayOf(n200, brandSecondaryColor),
            ))
        } else {
            setBoxBackgroundColorStateList(
                ColorStateList(
                    defaultStates,
                    intArrayOf(n030, n030)
                )
            )
        }
    }

    fun clearError() {
        error = null
    }

    /**
     * Passing null leaves error mode enabled with no message, whereas clearError leaves
     * isErrorEnabled as it was.
     */
    fun setErrorText(errorText: String?) {
        error = null
        isErrorEnabled = true
        error = errorText
    }

    fun setErrorKey(errorKey: Int?) {
        // A null key returns early and keeps any error already shown.
        if (errorKey == null) return
        error = null
        isErrorEnabled = true
        error = translationManager.getTranslationValueByKey(errorKey)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, after super, so re-attaching reapplies the colors and replaces the
        // edit text's focus listener.
        applyErrorColors()
    }
}
