/*
 * A MaterialButton that can swap its icon for a spinning CircularProgressDrawable while work runs,
 * then put the icon back. showProgress saves the current icon and icon padding, then installs a
 * spinner sized from the icon's bounds, or from defaultRadius when there is no icon. hideProgress
 * restores the saved values. The isLoading flag turns repeated calls to either method into no-ops,
 * so the two calls must alternate to have any effect.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.melaleuca.android.R

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(
    context, attrs, defStyleAttr
), Drawable.Callback {

    companion object {
        private fun resolveDefaultRadius(button: ProgressButton): Float {
            return button.resources.getDimension(R.dimen.dimen_10)
        }

        private fun resolveProgressPadding(button: ProgressButton): Float {
            return button.resources.getDimension(R.dimen.dimen_4)
        }
    }

    private var originalIcon: Drawable? = null
    private var progressDrawable: CircularProgressDrawable? = null
    private var isLoading = false
    private var savedIconPadding: Int = 0
    private val defaultRadius: Float by lazy {
        resolveDefaultRadius(this)
    }

    private val progressPadding: Float by lazy {
        resolveProgressPadding(this)
    }

    init {
        originalIcon = icon
    }

    /**
     * The spinner calls this on each animation frame, because showProgress makes this button its
     * callback. Invalidating the button draws the new frame.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)
        invalidate()
    }

    fun hideProgress() {
        if (isLoading) {
            isLoading = false
            iconPadding = savedIconPadding
            progressDrawable?.stop()
            progressDrawable = null
            icon = originalIcon
        }
    }

    fun showProgress() {
        if (!isLoading) {
            originalIcon = icon
            progressDrawable = CircularProgressDrawable(context).apply {
                val iconSavedBound = originalIcon?.bounds
                savedIconPadding = iconPadding

                // With an icon, the spinner copies the icon's bounds and takes half their height
                // as its radius. For example, bounds 24 px tall give radius 12, strokeWidth 2.4
                // and centerRadius 9.6. Without an icon, defaultRadius is used.
                val radius = originalIcon?.let { saved ->
                    iconSavedBound?.let { setBounds(it) }
                    iconSavedBound?.let { (it.bottom - it.top) / 2.0f }
                } ?: defaultRadius

                strokeWidth = radius / 5.0f
                centerRadius = radius - strokeWidth

                if (originalIcon == null) {
                    // Only without an icon is the padding widened, by progressPadding plus the
                    // spinner's radius and stroke, each truncated to Int.
                    iconPadding = progressPadding.toInt() + centerRadius.toInt() + strokeWidth.toInt()
                    iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                }

                // The spinner uses the icon tint's default color, or the text color when there is
                // no tint.
                setColorSchemeColors(iconTint?.defaultColor ?: textColors.defaultColor)
                callback = this@ProgressButton
                start()
            }
            icon = progressDrawable
            isLoading = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The spinner stops and is released, but the icon and isLoading are not reset here.
        progressDrawable?.stop()
        progressDrawable = null
    }
}
