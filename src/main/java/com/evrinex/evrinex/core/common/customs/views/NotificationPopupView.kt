/*
 * Builds a tappable notification toast from a layout, centers it near the bottom of a parent
 * ViewGroup, and animates it in and out. Callers run setup first, which inflates and fills
 * popupView and wires the click, then showIn, which attaches the view and registers
 * LayoutPositioner to place it once its size is known. A tap disables further clicks and plays the
 * exit animation. It schedules removal 500 ms later from the group given to setup and notifies the
 * PopupClickListener right away, before that removal runs. If setup got a null group, popupView
 * keeps its previous value, and showIn does nothing while it is null.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.deeplink.dpToPx
import app.ui.binding.NotificationItemBinding6
import com.melaleuca.android.R

class NotificationPopupView : LinearLayout {
    /**
     * Null until setup receives a non-null group; each such setup replaces it with a fresh
     * inflation.
     */
    private var popupView: View? = null
    private val inflater: LayoutInflater

    interface PopupClickListener {
        fun onPopupClick()
    }

    /**
     * Placement waits for a layout pass because the view's width and height are zero before it has
     * been measured and laid out.
     */
    class LayoutPositioner(
        private val view: View,
        private val group: ViewGroup,
        private val owner: NotificationPopupView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistered first so placement and the entry animation run once, not on every later
            // layout pass.
            view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            val height = view.height
            val width = view.width

            // Integer math. Example: group 1080 px wide and view 600 px wide gives x = 540 - 300 =
            // 240, which centers the view horizontally.
            val x = (group.width / 2) - (width / 2)
            // Example: group 1920 px high, view 200 px, and 16 dp at density 3 = 48 px gives y =
            // 1672, leaving a 16 dp gap at the bottom.
            val y = group.height - height - 16.dpToPx

            val layoutParams: ViewGroup.MarginLayoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = x
            layoutParams.topMargin = y

            view.layoutParams = layoutParams
            view.invalidate()
            view.animate().alpha(1f).duration = 400
            val anim: Animation = AnimationUtils.loadAnimation(owner.context, R.anim.slide_in_bottom)
            view.startAnimation(anim)
        }
    }

    companion object {
        private fun onPopupClicked(
            view: NotificationPopupView,
            group: ViewGroup,
            listener: PopupClickListener,
            clickedView: View
        ) {
            view.dismiss(group)
            listener.onPopupClick()
        }

        private fun removeFromGroup(group: ViewGroup, view: View) {
            group.removeView(view)
        }
    }

    private fun dismiss(group: ViewGroup) {
        this.popupView?.apply view@ {
            // Turning clickability off keeps repeated taps during the exit animation from
            // re-entering dismiss and the listener.
            this.isClickable = false
            this.animate().alpha(0f).duration = 300
            this.startAnimation(
                AnimationUtils.loadAnimation(
                    this@NotificationPopupView.context,
                    R.anim.slide_out_bottom
                )
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    removeFromGroup(group, this@view)
                },
                500
            )
        }
    }

   /**
    * Returns this so calls can chain as setup(...).showIn(...).
    */
   fun setup(group: ViewGroup?, @DrawableRes iconResId: Int, text: String?, actionText: String?, listener: PopupClickListener): NotificationPopupView {
        group?.let {
            this.popupView = inflater.inflate(R.layout.layout_notification_toast_view, group, false)
            this.popupView?.let {
                val binding = NotificationItemBinding6.bind(it)

                // Kept invisible until LayoutPositioner fades it in after placement.
                it.alpha = 0f
                it.elevation = 4f

                binding.notificationIcon.setImageResource(iconResId)
                binding.notificationText.text = text
                binding.notificationAction.text = actionText
                binding.root.setOnClickListener { clickedView ->
                    onPopupClicked(this, group, listener, clickedView)
                }
            }

        }

        return this
    }

    fun showIn(parentViewGroup: ViewGroup) {
        this.popupView?.let { popupView ->
            parentViewGroup.removeView(popupView)
            // Re-enables clicks that dismiss turned off, so a reshown popup responds again.
            popupView.isClickable = true
            popupView.viewTreeObserver?.addOnGlobalLayoutListener(
                LayoutPositioner(
                    popupView,
                    parentViewGroup,
                    this
                )
            )
            parentViewGroup.addView(this.popupView)
        }
    }

    constructor(context: Context) : super(context) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
