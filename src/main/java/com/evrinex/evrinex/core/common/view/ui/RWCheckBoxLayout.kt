/*
 * A checkbox row with an error line beneath it, built by inflating LayoutRwCheckBoxBinding into
 * this ConstraintLayout. Its button drawable is a state list whose checked state is tinted with
 * the secondary color. In the error state, the unchecked state shows a failed image tinted with
 * the error color. Callers switch the error state through setErrorTextRes or setErrorMessage. Any
 * checked change, including one from setChecked, first resets to the normal state and then calls
 * listener with the new value.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.LayoutRwCheckBoxBinding
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.applyLinks
import com.melaleuca.android.R
import com.evrinex.core.config.model.ConfigData
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.deeplink.resolveColor
import app.deeplink.setFill
import app.deeplink.setSelectedFill
import app.deeplink.srcAtopColorFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RWCheckBoxLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(ctx, attrs, defStyleAttr), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()

    /**
     * Read once, on first access by a color property, and cached for the view's lifetime; each
     * color below passes a resource default alongside the possibly-null parameter.
     */
    private val config: ConfigData? by lazy { configurationsManager.configuration?.config }

    private val layoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Passing this as parent attaches the inflated views here. The binding must be declared above
     * init, because initializers run in order and initView uses it.
     */
    private val binding = LayoutRwCheckBoxBinding.inflate(layoutInflater, this)

    private val colorBrandSecondary by lazy {
        config?.parameters?.colorSecondary.resolveColor(
            context = context,
            defaultColorResId = R.color.brand_secondary,
        )
    }
    private val colorError100 by lazy {
        config?.parameters?.colorError100.resolveColor(
            context = context,
            defaultColorResId = R.color.design_default_color_error,
        )
    }
    private val colorError by lazy {
        config?.parameters?.colorError.resolveColor(
            context = context,
            defaultColorResId = R.color.design_default_color_error,
        )
    }

    /**
     * Runs after binding is set. The colors are lazy, so reading them here resolves them now.
     */
    init {
        initView()
    }

    var listener: ((Boolean) -> Unit)? = null

    fun setCheckboxText(text: String) {
        binding.checkBox.text = text
    }

    fun setCheckboxText(@StringRes translateKey: Int) {
        binding.checkBox.text = translationsManager.getTranslationValueByKey(translateKey)
    }

    /**
     * mutate() gives the circle layer its own state, so tinting it does not change other drawables
     * loaded from the same resource.
     */
    private fun createCheckedDrawable(): Drawable {
        val checkedDrawable = ContextCompat.getDrawable(context, R.drawable.rw_check_box_checked) as? LayerDrawable
        checkedDrawable?.findDrawableByLayerId(R.id.circle)?.mutate().setFill(colorBrandSecondary)
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(
                intArrayOf(-android.R.attr.state_checked),
                ContextCompat.getDrawable(context, R.drawable.rw_check_box_default),
            )
        }
    }

    /**
     * Same checked appearance as createCheckedDrawable, so an error shows only while the box is
     * unchecked; checking it also clears the error through the change listener.
     */
    private fun createErrorDrawable(): Drawable {
        val checkedDrawable = (ContextCompat.getDrawable(context, R.drawable.rw_check_box_checked) as? LayerDrawable)?.apply {
            findDrawableByLayerId(R.id.circle).mutate().setFill(colorBrandSecondary)
        }

        val failedLayer = ContextCompat.getDrawable(context, R.drawable.rw_check_box_failed)?.apply {
            setSelectedFill(colorError)
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(intArrayOf(-android.R.attr.state_checked), failedLayer)
        }
    }

    /**
     * A fresh state list is built on every call instead of reusing one. The error background is
     * tinted even when hasError is false.
     */
    private fun updateErrorState(hasError: Boolean) {
        binding.checkBox.setButtonDrawable(
            if (hasError) createErrorDrawable() else createCheckedDrawable(),
        )
        binding.errorText.isVisible = hasError
        binding.errorText.background.colorFilter = srcAtopColorFilter(colorError100)
    }

    private fun initView() {
        binding.checkBox.setButtonDrawable(createCheckedDrawable())
        // Any change of the checked state clears the error state
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setErrorTextRes(hasError = false)
            listener?.invoke(isChecked)
        }
    }

    /**
     * A zero errorMessage keeps the current error text. When the listener calls this with hasError
     * false, the text is only hidden.
     */
    fun setErrorTextRes(@StringRes errorMessage: Int = 0, hasError: Boolean) {
        updateErrorState(hasError)
        if (errorMessage != 0) {
            binding.errorText.setTranslatedText(errorMessage, -1)
        }
    }

    fun addLinks(vararg links: Link) {
        binding.checkBox.applyLinks(*links)
    }

    /**
     * Setting a different value fires the change listener, so setChecked(true) on an errored box
     * clears the error and invokes listener(true).
     */
    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun isChecked(): Boolean {
        return binding.checkBox.isChecked
    }

    /**
     * Returns Unit when a message was set and null when errorMessage is null, which leaves the old
     * text in place.
     */
    fun setErrorMessage(errorMessage: String?, hasError: Boolean): Unit? {
        updateErrorState(hasError)
        return errorMessage?.let { binding.errorText.text = it }
    }
}
