/*
 * Shows a full-screen popup announcing a newly reached level, created by newInstance from a title
 * and an optional icon string passed as arguments. When the view is created, it fills in the title
 * and wires the close overlay to dismiss. If an icon is given, it loads the icon into the reward
 * image, loads a larger copy into the cover image that is blurred once loaded, and starts an
 * endless rotation of the rays image. Without an icon, all three images are hidden and nothing
 * rotates. The loop is stopped in onDestroyView, and the callback from setCallback runs once on
 * dismiss.
 */
package app.level.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.deeplink.BlurHelper
import app.deeplink.dpToPx
import app.deeplink.setSafeClickListener
import app.listeners.ImageLoadCallback
import app.ui.binding.LevelAchievedPopupBinding
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.android.ext.android.inject

class LevelAchievedDialog : DialogFragment() {

    private lateinit var binding: LevelAchievedPopupBinding

    private var callback: (() -> Unit)? = null

    /**
     * Read on first access; throws UnsupportedOperationException if the title argument is missing.
     */
    private val titleLazy: String by lazy {
        arguments?.getString(LEVEL_TITLE_EXTRA)
            ?: throw UnsupportedOperationException("Should be passed ${LEVEL_TITLE_EXTRA} argument")
    }
    private val title: String get() = titleLazy

    /**
     * Null when newInstance was given no icon; bindViews treats null and blank the same.
     */
    private val iconLazy by lazy { arguments?.getString(LEVEL_ICON_EXTRA) }
    private val icon get() = iconLazy

    private val viewModelLazy: BlurHelper by inject<BlurHelper>()
    private val viewModel: BlurHelper get() = viewModelLazy

    // Restarts the rays rotation each time the previous one ends
    private val dismissAction: Runnable by lazy { Runnable { animateRays() } }

    /**
     * The no-title feature is requested here because window features must be set before the
     * dialog's content is added.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LevelAchievedPopupBinding.inflate(inflater, container, false)
        bindViews()

        return binding.root
    }

    /**
     * Cancelling the ViewPropertyAnimator skips its end action, and removing the posted runnable
     * stops a pending start, so the rotation loop cannot touch the view after it is destroyed.
     */
    override fun onDestroyView() {
        binding.raysImage.animation?.cancel()
        binding.raysImage.removeCallbacks(dismissAction)
        binding.raysImage.animate().cancel()

        super.onDestroyView()
    }

    /**
     * The callback is cleared after running, so it fires at most once even if onDismiss is reached
     * again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.invoke()
        callback = null

        super.onDismiss(dialog)
    }

    private fun bindViews() {
        binding.apply {
            levelTitle.text = title
            levelReached.setTranslatedText(R.string.label_new_level_reached, -1)
            closeOverlayImage.setSafeClickListener { dismiss() }

            val drawable =
                ContextCompat.getDrawable(root.context, R.drawable.rays_background)
            raysImage.setImageDrawable(drawable)
            // With no usable icon, the reward, rays and cover images are all hidden and no
            // rotation is started.
            if (icon.isNullOrBlank()) {
                rewardImage.isVisible = false
                raysImage.isVisible = false
                coverImage.isVisible = false
            } else {
                loadThumborImage(
                    icon,
                    binding.rewardImage,
                    binding.rewardImage.layoutParams.width,
                    binding.rewardImage.layoutParams.height,
                )

                // The cover is requested 400dp wider and taller than the reward image, for example
                // 100dp plus 400dp gives 500dp, so it forms a larger blurred backdrop.
                val addSize = 400.dpToPx()
                loadResizedImageWithCallback(
                    icon,
                    binding.coverImage,
                    binding.rewardImage.layoutParams.width + addSize,
                    binding.rewardImage.layoutParams.height + addSize,
                    object : ImageLoadCallback {
                        override fun onSuccess() {
                            // The blur runs only after the cover image has loaded; a failed load
                            // leaves it unblurred.
                            viewModel.blurImage(
                                binding.coverImage,
                                radius = 20f,
                                heightPercent = 80f,
                                widthPercent = 80f,
                            )
                        }
                    },
                )

                // Posting defers the first rotation until the view is attached and laid out.
                binding.raysImage.post(dismissAction)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Copying the property into a local lets the null check smart-cast it.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Color 0 is fully transparent, so only the popup's own layout is visible over the
                // screen.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    /**
     * Turns the rays one full counterclockwise circle over 10000 ms at constant speed; the end
     * action calls this method again, which makes the spin continuous.
     */
    private fun animateRays() {
        binding.raysImage.animate()
            .rotationBy(-360f)
            .setDuration(10000)
            .setInterpolator(LinearInterpolator())
            .withEndAction(dismissAction)
            .start()
    }

    /**
     * Returns this dialog, so the call can be chained after newInstance.
     */
    fun setCallback(callback: () -> Unit): LevelAchievedDialog {
        this.callback = callback
        return this
    }

    companion object {

        /**
         * The icon may be null, in which case the popup shows only text.
         */
        fun newInstance(levelTitle: String, levelIcon: String?): LevelAchievedDialog {
            return LevelAchievedDialog().apply {
                arguments = bundleOf(
                    LEVEL_TITLE_EXTRA to levelTitle,
                    LEVEL_ICON_EXTRA to levelIcon
                )
            }
        }

        private const val LEVEL_ICON_EXTRA = "level_icon_extra"
        private const val LEVEL_TITLE_EXTRA = "level_title_extra"

    }
}
