/*
 * A TextInputLayout whose error text, helper text and focus colors follow the app configuration
 * and translations. Errors come as plain strings or as translation keys that the injected
 * TranslationsManager looks up. Showing an error thickens the box stroke to the focused width, and
 * clearError restores the width read at construction. Colors are applied on each attach: hint,
 * error and stroke colors come from the configuration with resource fallbacks. A focus listener is
 * also placed on the edit text, and it forwards every change to onFocusChanged.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.deeplink.resolveColor
import com.google.android.material.textfield.TextInputLayout
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TorveFenTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs), KoinComponent {

    companion object {
        private fun resolveN500Color(context: Context): Int {
            return ContextCompat.getColor(context, R.color.n500)
        }

        /**
         * Only gaining focus changes the focused stroke color. The callback runs both when focus
         * is gained and when it is lost.
         */
        private fun handleFocusChange(layout: TorveFenTextInputLayout, strokeColor: Int, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                layout.setBoxStrokeColor(strokeColor)
            }
            layout.onFocusChanged?.invoke(hasFocus)
        }
    }

    /**
     * This is invoked from the focus listener that applyStateColors installs, so it hears nothing
     * before the view is first attached.
     */
    var onFocusChanged: ((Boolean) -> Unit)? = null

    /** Sets [onFocusChanged]; it hears every focus change of the edit text. */
    @JvmName("setOnFocusChangedListener")
    fun setOnFocusChanged(listener: (Boolean) -> Unit) {
        onFocusChanged = listener
    }

    private val n500Color: Int by lazy {
        resolveN500Color(context)
    }
    private val configurationManager: ConfigurationsManager by inject()
    private val translationManager: TranslationsManager by inject()
    /**
     * This is read once, when the layout is built and before any error thickens the stroke.
     * clearError returns to this width.
     */
    private val defaultStrokeWidth: Int = boxStrokeWidth

    fun clearError() {
        boxStrokeWidth = defaultStrokeWidth
        error = null
    }

    fun showError(message: String?) {
        error = null
        isErrorEnabled = true
        // Drop the horizontal padding of the error text container
        findViewById<TextView?>(R.id.textinput_error)?.let {
            (it.parent?.parent as? View)?.let { view ->
                view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
            }
        }
        error = message
        boxStrokeWidth = boxStrokeWidthFocused
    }

    fun showErrorKey(key: Int?) {
        // A null key returns at once, leaving any error already shown and the stroke width
        // unchanged.
        key ?: return
        isErrorEnabled = true
        // This is the same container padding change as in showError. After it, the error text
        // becomes the translation for key.
        findViewById<TextView?>(R.id.textinput_error)?.let {
            (it.parent?.parent as? View)?.let { view ->
                view.setPadding(
                    0, view.paddingTop, 0, view.paddingBottom
                )
            }
        }
        error = translationManager.getTranslationValueByKey(key)
        boxStrokeWidth = boxStrokeWidthFocused
    }

    fun showHelperKey(key: Int?) {
        // A null key leaves the helper text unchanged.
        key ?: return
        isHelperTextEnabled = true
        findViewById<TextView?>(R.id.textinput_helper_text)?.let {
            (it.parent?.parent as? View)?.let { view ->
                view.setPadding(
                    0, view.paddingTop, 0, view.paddingBottom
                )
            }
        }
        helperText = translationManager.getTranslationValueByKey(key)
    }

    private fun applyStateColors() {
        // Index 0 matches the unfocused state and index 1 the focused state. They pair with
        // n500Color and secondaryColor below.
        val hintStates = arrayOf(
            intArrayOf(-android.R.attr.state_focused), intArrayOf(android.R.attr.state_focused)
        )
        // An empty state set matches every state, so the error and helper colors stay the same
        // whether or not the field is focused or enabled.
        val errorStates = arrayOf(intArrayOf())
        val helperStates = arrayOf(intArrayOf())
        val currentConfig = configurationManager.configuration

        // resolveColor is given a color resource as its fallback, used when the configuration
        // lacks the value.
        val secondaryColor = currentConfig?.config?.parameters?.colorSecondary.resolveColor(
            context, R.color.brand_secondary
        )

        val errorColor = currentConfig?.config?.parameters?.colorError.resolveColor(
            context, R.color.error500
        )

        setHelperTextColor(ColorStateList(helperStates, intArrayOf(n500Color)))
        setErrorTextColor(ColorStateList(errorStates, intArrayOf(errorColor)))
        boxStrokeErrorColor = ColorStateList(errorStates, intArrayOf(errorColor))
        defaultHintTextColor = ColorStateList(hintStates, intArrayOf(n500Color, secondaryColor))
        // setOnFocusChangeListener replaces any listener already on the edit text, so outside code
        // should listen through onFocusChanged.
        editText?.setOnFocusChangeListener { view, focus ->
            handleFocusChange(this, secondaryColor, view, focus)
        }
        setErrorTextAppearance(R.style.TorveFenTextStyle_Caption)
        setHelperTextTextAppearance(R.style.TorveFenTextStyle_Caption)
    }

    /**
     * This runs on every attach, so the colors follow whatever configuration is current at that
     * moment.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyStateColors()
    }

    // Outlined boxes get a separate background color while disabled.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (boxBackgroundMode == BOX_BACKGROUND_OUTLINE) {
            // Re-enabling sets the box background back to transparent.
            setBoxBackgroundColor(if (!enabled) ContextCompat.getColor(context, R.color.n30) else Color.TRANSPARENT)
        }
    }
}
