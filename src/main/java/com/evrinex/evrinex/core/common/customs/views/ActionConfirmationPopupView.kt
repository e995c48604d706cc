/*
 * Shows a short-lived confirmation strip inside a caller-supplied ViewGroup, with an icon, a
 * tinted icon background and text, then hides and removes it by itself. show reuses the single
 * lazily created binding root: it re-adds the root to the parent, fades it in and slides it down,
 * and posts a main-looper callback three seconds later that starts animateOut. animateOut's own
 * delayed callback then calls removePopup. isShowing stays true from show until removePopup runs,
 * so any show call made in that window is ignored.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.deeplink.dpFloatToPx
import app.deeplink.srcAtopColorFilter
import app.ui.binding.ActionConfirmationBinding

class ActionConfirmationPopupView : LinearLayout {
    /**
     * Inflated once, on first use. The inflation passes this view as the layout parent so the root
     * gets LinearLayout margin params, but the root is not attached to this view.
     */
    private val binding by lazy { createBinding(this) }
    private var isShowing = false

    companion object {
        private fun createBinding(
            view: ActionConfirmationPopupView
        ): ActionConfirmationBinding {
            return ActionConfirmationBinding.inflate(LayoutInflater.from(view.context), view, false)
        }

        private fun hideAfterDelay(view: ActionConfirmationPopupView, viewGroup: ViewGroup) {
            view.animateOut(viewGroup)
        }

        private fun removeAfterDelay(view: ActionConfirmationPopupView, viewGroup: ViewGroup) {
            view.removePopup(viewGroup)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Fades out and slides back to zero translation over 300 ms; both calls configure the same
     * ViewPropertyAnimator, so they run together. Removal is posted 500 ms later, after the
     * animation has ended.
     */
    private fun animateOut(viewGroup: ViewGroup): Boolean {
        val view = this.binding.root
        view.animate().alpha(0f).duration = 300
        view.animate().translationY(0F).duration = 300
        return view.postDelayed({ removeAfterDelay(this, viewGroup) }, 500)
    }

    private fun removePopup(viewGroup: ViewGroup) {
        viewGroup.removeView(this.binding.root)
        isShowing = false
    }

    fun show(parentViewGroup: ViewGroup, @DrawableRes iconId: Int, @ColorInt iconColor: Int?, text: String?) {
        // Example: a second call 1 s after the first is dropped; calls are accepted again after
        // about 3.5 s (3000 ms wait plus 500 ms removal delay).
        if (!isShowing) {
            isShowing = true
            val layoutParams: ViewGroup.MarginLayoutParams =
                this.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a layout height of 48 px plus 4 dp at 8 px gives a 56 px downward slide.
            val backgroundHeight = layoutParams.height  + dpFloatToPx(4f)

            // addView throws if the root still has a parent, so it is detached first.
            parentViewGroup.removeView(this.binding.root)

            this.binding.icon.setImageResource(iconId)
            this.binding.actionText.text = text
            this.binding.iconBackground.colorFilter = iconColor?.srcAtopColorFilter()

            layoutParams.leftMargin = 0
            layoutParams.topMargin = layoutParams.height
            this.binding.root.layoutParams = layoutParams

            this.binding.root.invalidate()
            this.binding.root.animate().alpha(1f).duration = 400
            this.binding.root.animate().translationY(backgroundHeight.toFloat())
                .duration = 300

            parentViewGroup.addView(this.binding.root)
            Handler(Looper.getMainLooper()).postDelayed({hideAfterDelay(this, parentViewGroup)}, 3000)
        }
    }
}
