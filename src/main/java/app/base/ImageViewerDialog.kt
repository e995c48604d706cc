/*
 * Shows a list of image strings from the fragment arguments in a full-screen, black, untitled
 * dialog, with a dot indicator that follows the pager's scroll progress. The view binding is
 * inflated once in onCreateView, and setupViews then wires the adapter, the dot factories, the
 * progress listener and the back arrow, but only when the list argument exists. Arguments must be
 * set before the lazy fields are first read. A caller that registers a callback gets the pager's
 * current item when dismiss runs, so it can return to the same image.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.deeplink.dpToPx
import app.gallery.ImagePagerAdapter
import app.ui.binding.ImagePagerFragmentBinding
import com.melaleuca.android.R

class ImageViewerDialog : DialogFragment() {

    private var onDismissCallback: ((Int) -> Unit)? = null
    private lateinit var binding: ImagePagerFragmentBinding
    /**
     * Read lazily on first use, so the arguments must already be set; it is null when the key or
     * the arguments are absent, and then setupViews wires nothing.
     */
    private val imageList: ArrayList<String>? by lazy { readImageList() }
    private val initialPosition by lazy { readInitialPosition() }

    private fun readImageList() = arguments?.getStringArrayList("image_list_extra")

    private fun readInitialPosition(): Int {
        // getInt gives 0 for a missing key, and the elvis covers absent arguments, so the start
        // position defaults to the first image.
        return arguments?.getInt("image_position_extra") ?: 0
    }

    private fun setupViews() {
        imageList?.let { imageList ->
            binding.viewPager.setAdapter(ImagePagerAdapter(requireContext(), true, imageList), initialPosition)
            // With zero or one image (for example size 1), the indicator is hidden, since there is
            // nothing to page between.
            binding.indicator.visibility = if (imageList.size <= 1) View.GONE else View.VISIBLE
            binding.indicator.currentSelectedPosition = initialPosition
            val size = dpToPx(12)
            val height = dpToPx(24)
            // One params instance, 12 dp wide by 24 dp tall, is shared by every selected and
            // unselected dot.
            val layoutParams = FrameLayout.LayoutParams(size, height)
            binding.indicator.setHighlighterViewDelegate { container ->
                return@setHighlighterViewDelegate createSelectedDot(layoutParams, container)
            }
            binding.indicator.setUnselectedViewDelegate { container ->
                return@setUnselectedViewDelegate createDefaultDot(layoutParams, container)
            }

            // The dot count comes from the pager's own indicatorCount rather than from
            // imageList.size.
            binding.indicator.updateIndicatorCounts(binding.viewPager.indicatorCount)
            // Forwards each scroll step (page and fractional offset) to the indicator so the
            // highlight moves during the swipe.
            binding.viewPager.setOnIndicatorProgress { selectingPosition, positionOffset ->
                onPageProgress(
                    binding,
                    selectingPosition,
                    positionOffset
                )
            }
            binding.arrowBack.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun createSelectedDot(
        layoutParams: FrameLayout.LayoutParams,
        container: FrameLayout
    ): ImageView {
        return ImageView(requireContext()).apply {
            setImageResource(R.drawable.selected_pager_dot)
            this.layoutParams = layoutParams
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun createDefaultDot(
        layoutParams: FrameLayout.LayoutParams,
        container: LinearLayout
    ): ImageView {
        return ImageView(requireContext()).apply {
            setImageResource(R.drawable.default_pager_dot)
            this.layoutParams = layoutParams
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Unselected dots are drawn at 40% opacity so the highlighted dot stands out.
            alpha = 0.4F
        }
    }

    private fun onPageProgress(
        binding: ImagePagerFragmentBinding,
        selectingPosition: Int,
        positionOffset: Float
    ) {
        binding.indicator.onPageScrolled(selectingPosition, positionOffset)
    }

    private fun onCloseClick(closeButton: View) {
        dismiss()
    }

    fun setOnDismissCallback(callback: ((Int) -> Unit)?) {
        this.onDismissCallback = callback
    }

    override fun dismiss() {
        // Reports the page shown at close before the dialog is torn down, while the binding is
        // still readable.
        onDismissCallback?.invoke(binding.viewPager.currentItem)
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second onCreateView the existing binding is reused, so views and listeners are not
        // inflated or wired twice.
        if (!this::binding.isInitialized) {
            binding = ImagePagerFragmentBinding.inflate(inflater, container, false)
            setupViews()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists, so the viewer fills the screen on a
        // black background.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }
}
