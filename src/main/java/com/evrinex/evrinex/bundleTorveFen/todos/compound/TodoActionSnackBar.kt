package com.evrinex.evrinex.bundleTorveFen.todos.compound

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import app.ui.binding.TodoActionSnackBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The bar shown under the to-do list after a row was swiped to complete or decline: it names the
 * action, counts down the undo time with its progress bar and offers the undo button.
 */
class TodoActionSnackBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val translationsManager: TranslationsManager by inject()

    private val binding = TodoActionSnackBinding.inflate(LayoutInflater.from(context), this, true)

    private var countdown: ObjectAnimator? = null

    init {
        isVisible = false
        binding.tvUndo.text = translationsManager.getTranslatedValue(R.string.button_undo)
        binding.progressBar.max = PROGRESS_MAX
    }

    /**
     * Shows the bar for a new action, replacing the one shown before and restarting the countdown.
     * A declined personal to-do is deleted, so it reads "Deleted" rather than "Declined".
     */
    fun showOrReplace(declined: Boolean, isPersonalType: Boolean) {
        // Stopped first, so the end of the previous countdown cannot hide the bar now being shown.
        stopCountdown()
        // A cancelled fade skips its end action, so a fade that is still running cannot set the
        // new bar to GONE.
        animate().cancel()
        binding.tvAction.text = translationsManager.getTranslatedValue(
            when {
                !declined -> R.string.button_completed
                isPersonalType -> R.string.button_deleted
                else -> R.string.button_declined
            }
        )
        binding.ivAction.setImageResource(if (declined) R.drawable.ic_delete_24dp else R.drawable.ic_check_white_24dp)
        // An interrupted fade may have left the alpha partway down.
        alpha = 1f
        isVisible = true
        // The bar runs from 1000 to 0 over 5000 ms, which is 200 steps a second.
        countdown = ObjectAnimator.ofInt(binding.progressBar, "progress", PROGRESS_MAX, 0).apply {
            duration = UNDO_TIME_MS
            interpolator = LinearInterpolator()
            // Cancelling also runs end listeners. This identity check makes only the countdown
            // still in place hide the bar.
            doOnEnd { if (it === countdown) hide() }
            start()
        }
    }

    /** Fades the bar out; the pending action itself is the view model's. */
    fun hide() {
        stopCountdown()
        // A bar that is already hidden gets no fade, and so no end action either.
        if (!isVisible) return
        animate().alpha(0f).setDuration(FADE_MS).withEndAction {
            visibility = View.GONE
            // The alpha is restored so the next show starts fully opaque.
            alpha = 1f
        }.start()
    }

    fun setUndoClickListener(listener: () -> Unit) {
        binding.tvUndo.setOnClickListener {
            // The bar is hidden before the listener runs, so the listener may show it again at
            // once.
            hide()
            listener()
        }
    }

    override fun onDetachedFromWindow() {
        // The animator is stopped so it no longer drives the progress bar once the view has left
        // the window.
        stopCountdown()
        super.onDetachedFromWindow()
    }

    // Cleared before cancelling, so the cancelled countdown's end does not hide the bar.
    private fun stopCountdown() {
        val running = countdown
        countdown = null
        running?.cancel()
    }

    private companion object {
        // The view model waits this long before it sends the request.
        const val UNDO_TIME_MS = 5_000L
        const val FADE_MS = 200L
        /**
         * A high maximum keeps the countdown smooth rather than stepped.
         */
        const val PROGRESS_MAX = 1000
    }
}
