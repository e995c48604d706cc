/*
 * Feeds full-screen images to a pager: each page is a new ImageView that Picasso fills from the
 * URL at its position. The paging and wrap-around are left to InfinitePagerAdapter.
 */
package app.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.pager.InfinitePagerAdapter
import com.squareup.picasso.Picasso

/** Pages full-screen images by URL, optionally wrapping round. */
internal class ImagePagerAdapter(
    context: Context,
    infinite: Boolean,
    images: List<String>,
) : InfinitePagerAdapter<String>(context, images, infinite) {

    /**
     * Each page fills its container and scales the whole image to fit, keeping its aspect ratio.
     */
    override fun createView(viewType: Int, container: ViewGroup, position: Int): View =
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    override fun bindView(view: View, position: Int, viewType: Int) {
        // A position with no URL, or a null item list, leaves the page unbound.
        val url = getItems()?.getOrNull(position) ?: return
        // Picasso loads the image asynchronously and sets it on the ImageView when it arrives.
        Picasso.get().load(url).into(view as ImageView)
    }
}
