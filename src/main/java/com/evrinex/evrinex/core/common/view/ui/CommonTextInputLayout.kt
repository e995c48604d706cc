/*
 * Styles a Material text input with colors taken from a Configuration. applyConfiguration parses
 * the secondary and error colors, and onAttachedToWindow later builds the helper, error and hint
 * color lists from them and installs a focus handler. The colors are read only at attach time, so
 * applyConfiguration has to run before the view is attached for them to show. Until then both
 * colors hold 0. Errors are shown and cleared through showError and clearError, and one optional
 * listener hears when the field gains focus.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration

class CommonTextInputLayout : TextInputLayout {

    /**
     * Stays 0 until applyConfiguration runs, and 0 as a color int is fully transparent.
     */
    private var secondaryColor: Int = 0
    private var errorColor: Int = 0

    private var primaryTextColor: Int = ContextCompat.getColor(context, R.color.primary_text_color)
    private var secondaryTextColor: Int = ContextCompat.getColor(context, R.color.secondary_text_color)

    private var focusChangedListener: TextInputLayoutFocusChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun applyColorStates() {
        // A state set holding -state_focused matches while the view is unfocused, so the hint uses
        // secondaryTextColor when unfocused and secondaryColor when focused.
        val normalStates = arrayOf(intArrayOf(-android.R.attr.state_focused), intArrayOf(android.R.attr.state_focused))
        // An empty state set matches every state, which gives one fixed color whatever the view's
        // state.
        val emptyStates = arrayOf(IntArray(0))

        setHelperTextColor(ColorStateList(emptyStates, intArrayOf(secondaryColor)))
        setErrorTextColor(ColorStateList(emptyStates, intArrayOf(errorColor)))
        setDefaultHintTextColor(ColorStateList(normalStates, intArrayOf(secondaryTextColor, secondaryColor)))
        // This replaces any focus listener already set on the edit text. Only gaining focus
        // recolors the box stroke and notifies focusChangedListener, so that listener is always
        // called with true.
        editText?.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                setBoxStrokeColor(secondaryColor)
                focusChangedListener?.onFocusChanged(isFocused)
            }
        }
    }

    fun clearError() {
        error = null
    }

    fun applyConfiguration(configuration: Configuration) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on a
        // string it cannot parse. A missing value falls back to the brand_secondary resource.
        secondaryColor = configuration.config.parameters.colorSecondary?.value?.let {
            Color.parseColor(it)
        } ?: run {
            ContextCompat.getColor(context, R.color.brand_secondary)
        }

        errorColor = configuration.config.parameters.colorError?.value?.let {
            Color.parseColor(it)
        } ?: run {
            Color.RED
        }
    }

    fun showError(errorMessage: String) {
        error = null
        isErrorEnabled = true
        error = errorMessage
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyColorStates()
    }

    interface TextInputLayoutFocusChangedListener {
        fun onFocusChanged(isFocused: Boolean)
    }

    fun setTextInputLayoutFocusChangedListener(onTextInputLayoutFocusChanged: TextInputLayoutFocusChangedListener) {
        focusChangedListener = onTextInputLayoutFocusChanged
    }

}
