/*
 * Feeds gallery images to an InfinitePagerAdapter, which loops or not according to infinite. Each
 * page inflates a card and loads its item URL through loadThumborImage, sized to 375 by 250 dp
 * converted to pixels. A tap on the image reports the page position together with a list of all
 * item URLs.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.deeplink.dpToPx
import app.ui.pager.InfinitePagerAdapter
import com.melaleuca.android.R
import com.evrinex.core.widget.model.GalleryFile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

internal class GalleryAdapter(
    context: Context,
    infinite: Boolean,
    items: List<GalleryFile>,
    private val onImageClicked: (galleryItemIndex: Int, downloadedImages: List<String>) -> Unit
) : InfinitePagerAdapter<GalleryFile>(context, items, infinite) {

    override fun createView(position: Int, container: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context).inflate(R.layout.item_gallery_card, container, false)

    override fun bindView(convertView: View, position: Int, viewType: Int) {
        val galleryImage: ImageView = convertView.findViewById(R.id.gallery_image)
        loadThumborImage(
            source = getItems()?.get(position)?.url,
            imageView = galleryImage,
            width = dpToPx(375),
            height = dpToPx(250)
        )
        galleryImage.setOnClickListener {
            // A null item list drops the tap. The URLs are copied into a fresh ArrayList before
            // being handed to the callback.
            val downloadedImage = getItems()?.map { it.url } ?: return@setOnClickListener
            onImageClicked.invoke(position, ArrayList(downloadedImage))
        }
    }
}
