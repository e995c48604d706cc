package app.widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.adapter.GalleryAdapter
import app.content.WidgetViewHolder
import app.deeplink.DrawableStyles
import app.ui.binding.ItemGalleryBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.GalleryFile
import com.evrinex.core.widget.model.Widget

/**
 * Binds a gallery widget: a title, an HTML description and a paged image carousel with dot
 * indicators and previous/next buttons.
 */
class GalleryViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
    private val onGalleryClick: ((Int, ArrayList<GalleryFile>, GalleryViewHolder) -> Unit)?
) : WidgetViewHolder(itemView) {

    private val binding: ItemGalleryBinding = ItemGalleryBinding.bind(itemView)

    private val imageClickDelegate = { position: Int, files: ArrayList<GalleryFile> ->
        dispatchImageSelection(position, files)
    }

    fun bindGallery(widget: Widget.GalleryWidget) {
        val data = widget.data

        // A non-blank HTML description wins; a null or blank one falls back to the plain
        // description.
        val htmlDescription = if (!widget.descriptionHtml.isNullOrBlank()) {
            widget.descriptionHtml?.takeIf { it.isNotBlank() } ?: widget.description
        } else {
            widget.description
        }

        val hideTitle = data.isTitleHidden ?: false

        binding.title.isVisible = !hideTitle && !widget.title.isNullOrEmpty()
        binding.title.text = widget.title

        showHtml(
            binding.descriptionWebView,
            binding.descriptionContainer,
            htmlDescription,
            activity,
            fullscreenContainer
        )

        val galleryFiles = data.gallery.items
        binding.galleryContainer.isVisible = galleryFiles.size > 0
        // With no items the carousel is hidden and no adapter, indicator or button listener is set
        // up.
        if (galleryFiles.size > 0) {
            binding.galleryViewPager.adapter = GalleryAdapter(itemView.context, true, galleryFiles, imageClickDelegate)
            binding.indicator.isVisible = galleryFiles.size > 1
            binding.indicator.setHighlighterViewDelegate { parent -> createSelectedDot(parent) }
            binding.indicator.setUnselectedViewDelegate { parent -> createDefaultDot(parent) }
            // The dot count comes from the pager after its adapter is set, so this must stay below
            // the adapter assignment.
            binding.indicator.updateIndicatorCounts(binding.galleryViewPager.indicatorCount)
            binding.galleryViewPager.setOnIndicatorProgress(::applyIndicatorProgress)

            // With a single image there is nowhere to page to, so both arrow buttons and the dot
            // indicator stay hidden.
            binding.previousImageButton.isVisible = galleryFiles.size > 1
            binding.nextImageButton.isVisible = galleryFiles.size > 1

            binding.previousImageButton.setOnClickListener(::showPreviousImage)
            binding.nextImageButton.setOnClickListener(::showNextImage)
        }
    }

    private fun createSelectedDot(parent: FrameLayout): ImageView {
        val mDrawable = ImageView(itemView.context)
        mDrawable.setImageResource(R.drawable.selected_pager_dot)
        mDrawable.layoutParams = FrameLayout.LayoutParams(DrawableStyles.dpToPx(12), DrawableStyles.dpToPx(24))
        mDrawable.scaleType = ImageView.ScaleType.CENTER_CROP
        return mDrawable
    }

    private fun createDefaultDot(parent: LinearLayout): ImageView {
        val dot = ImageView(itemView.context)
        dot.setImageResource(R.drawable.default_pager_dot)
        dot.layoutParams = FrameLayout.LayoutParams(DrawableStyles.dpToPx(12), DrawableStyles.dpToPx(24))
        dot.scaleType = ImageView.ScaleType.CENTER_CROP
        // Unselected dots are drawn at 40% opacity so the selected dot stands out.
        dot.alpha = 0.4f
        return dot
    }

    private fun applyIndicatorProgress(position: Int, positionOffset: Float) {
        binding.indicator.onPageScrolled(position, positionOffset)
    }


    /**
     * Moving from item 0 asks the pager for item -1; the pager's own bounds handling decides the
     * result.
     */
    private fun showPreviousImage(view: View) {
        binding.galleryViewPager.let { viewPager ->
            viewPager.currentItem -= 1
            viewPager.setCurrentItem(viewPager.currentItem, true)
        }
    }

    private fun showNextImage(view: View) {
        binding.galleryViewPager.let { viewPager ->
            viewPager.currentItem += 1
            viewPager.setCurrentItem(viewPager.currentItem, true)
        }
    }

    /**
     * Passes this holder along so the receiver can call scrollToPage on it later.
     */
    private fun dispatchImageSelection(position: Int, files: ArrayList<GalleryFile>) {
        onGalleryClick?.invoke(position, files,this)
    }

    /**
     * Jumps without animation and moves the indicator to match, since a jump may not report paging
     * progress to the indicator.
     */
    fun scrollToPage(page: Int) {
        binding.galleryViewPager.setCurrentItem(page, false)
        binding.indicator.currentSelectedPosition = page
    }
}
