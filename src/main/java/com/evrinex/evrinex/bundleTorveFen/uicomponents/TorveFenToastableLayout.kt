/*
 * A swipe-dismissable message card that shows a message and an optional sub-message, fades in, and
 * hides itself after a delay. show either displays the message at once or, if a message is already
 * visible, fades the old one out and displays the new one when that fade ends. displayMessage
 * posts hideRunnable, which fades the card out if it is still attached. Any touch cancels that
 * runnable. Dragging moves the card horizontally and lowers its alpha, and releasing flings it off
 * toward the side it was dragged to.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ui.binding.SwipeInfoMessageBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import org.koin.core.component.KoinComponent
import kotlin.math.abs

class TorveFenToastableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), KoinComponent {

    companion object {
        /**
         * This is the default onEnd for animateOut, used when nothing should follow the fade.
         */
        private fun emptyAction() {
            // Intentionally empty
        }

        private fun showMessageNow(layout: TorveFenToastableLayout, s: String?, s1: String?) {
            layout.displayMessage(s, s1)
        }

        /**
         * The fade is skipped if the card was detached before the delay ran out.
         */
        private fun autoHide(layout: TorveFenToastableLayout) {
            if (layout.isAttachedToWindow) {
                layout.animateOut(false)
            }
        }
    }

    /**
     * The binding is inflated with this layout as its parent, so the card's views become children
     * of this layout.
     */
    private val binding: SwipeInfoMessageBinding = SwipeInfoMessageBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var touchOffsetX: Float = 0f
    private var startX: Float = 0f
    /**
     * displayMessage posts this. It is removed by show, by every touch and on detach.
     */
    private val hideRunnable = Runnable {
        autoHide(this)
    }

    init {
        // All four sides get the same padding size.
        context.resources.getDimensionPixelSize(R.dimen.dimen_16)?.let {
            setPadding(it, it, it, it)
        }
        styleBackground()
    }

    private fun animateOut(flingOut: Boolean, onEnd: () -> Unit = ::emptyAction) {
        // A card that is not VISIBLE returns here without animating, and onEnd is then never
        // called.
        if (visibility != VISIBLE) return

        animate().apply {
            if (flingOut) {
                // The target is an absolute x one width away from the origin. A card dragged right
                // of startX, or not moved at all, goes to x = width; a card dragged left goes to
                // -width. For example, startX 16 and x 40 fling to x = width.
                val flingDirection = if (x - startX >= 0) width.toFloat() else -width.toFloat()
                x(flingDirection)
            }
        }.alpha(0f).setDuration(250).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Once faded, the card moves back to startX while fully transparent, ready for
                    // the next fade-in.
                    resetPosition()
                    visibility = GONE
                    onEnd.invoke()
                }
            })
    }

    private fun resetPosition() {
        touchOffsetX = 0f
        // Alpha 0 makes the fade in displayMessage start from fully transparent.
        alpha = 0f
        x = startX
    }

    @SuppressLint("RestrictedApi")
    private fun styleBackground() {
        val radius = resources.getDimension(R.dimen.radius_8)
        val strokeWidth = resources.getDimension(R.dimen.dimen_1)
        val shapeModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(radius).build()

        binding.root.background = MaterialShapeDrawable(shapeModel).apply {
            setStrokeWidth(strokeWidth)
            setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.n700)))
            setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.n800)))
        }
        binding.infoMessage.setTextColor(Color.WHITE)
    }

    private fun displayMessage(message: String?, subMessage: String?) {
        // A null or blank message shows nothing and posts no auto-hide. When called through show,
        // this leaves the card hidden after the old message has faded out.
        if (message == null || message.isBlank()) return
        binding.apply {
            infoMessage.text = message
            infoSubMessage.apply {
                text = subMessage
                visibility = if (!subMessage.isNullOrBlank()) VISIBLE else GONE
            }
        }
        resetPosition()
        visibility = VISIBLE
        // postDelayed takes milliseconds, so the card starts hiding 4.5 seconds after it appears
        // unless it is touched or replaced.
        postDelayed(hideRunnable, 4500L)
        animate().alpha(1f).setDuration(250).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    alpha = 1f
                }
            })
    }

    fun show(message: String?, subMessage: String? = null) {
        if (visibility == VISIBLE) {
            // The pending auto-hide belongs to the old message. It is dropped so it cannot cut the
            // new message short.
            removeCallbacks(hideRunnable)
            animateOut(false) {
                showMessageNow(this, message, subMessage)
            }
        } else {
            displayMessage(message, subMessage)
        }
    }

    override fun onDetachedFromWindow() {
        visibility = GONE
        resetPosition()
        super.onDetachedFromWindow()
        // Cancel the auto-hide runnable
        removeCallbacks(hideRunnable)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This is recorded after every layout as the resting position that resetPosition and the
        // fling direction use.
        startX = x
    }

    // Every touch is reported as a click through performClick, so accessibility
    // services see this swipeable layout as clickable.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()
        // Cancel the auto-hide runnable on touch interaction
        removeCallbacks(hideRunnable)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset keeps the card from jumping under the finger, since each move sets x
                // to rawX plus this offset.
                touchOffsetX = x - event.rawX
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val displayHalf = width
                x = event.rawX + touchOffsetX
                // Alpha falls as abs(x) approaches width. With width 300, x 150 gives alpha 0.5
                // and x 300 gives 0. The formula uses x itself, not its distance from startX.
                alpha = (displayHalf - abs(x)) / displayHalf
                true
            }
            MotionEvent.ACTION_UP -> {
                // Releasing after any touch flings the card out, so even a tap dismisses it rather
                // than only pausing the auto-hide.
                animateOut(true)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture flings the card out in the same way as a release.
                animateOut(true)
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }

    fun setBackgroundTint(tintColor: Int) {
        // tintColor is a color resource id. It is resolved to a color here and tints the shape
        // background.
        binding.root.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
    }

    fun setIcon(@DrawableRes icon: Int?) {
        binding.image.visibility = if (icon != null) View.VISIBLE else View.GONE
        // A null id hides the image view and clears its drawable.
        icon?.let { binding.image.setImageResource(it) } ?: binding.image.setImageDrawable(null)
    }

    fun setIconDrawable(icon: Drawable?) {
        binding.image.visibility = if (icon != null) View.VISIBLE else View.GONE
        binding.image.setImageDrawable(icon)
    }

    fun setupMessageStyle(resId: Int) {
        TextViewCompat.setTextAppearance(binding.infoMessage, resId)
        // White is set again after the text appearance, which may carry its own text color.
        binding.infoMessage.setTextColor(Color.WHITE)
    }
}
