/*
 * Supplies banner cards to an infinite pager: createView inflates an empty card, and bindView
 * fills it with the item's image and a click handler. The context, item list and baseItems flag go
 * straight to InfinitePagerAdapter. bindView looks items up by position, not realPosition.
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
import com.evrinex.core.widget.model.BannerItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage

internal class BannerAdapter(
    context: Context,
    baseItems: Boolean,
    items: List<BannerItem>,
    private val onBannerClicked: (String?) -> Unit,
) : InfinitePagerAdapter<BannerItem>(
    context,
    items,
    baseItems,
) {
    override fun createView(position: Int, container: ViewGroup, realPosition: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_banner_card, container, false)
    }

    override fun bindView(convertView: View, position: Int, realPosition: Int) {
        val imageView = convertView.findViewById<ImageView>(R.id.banner_image)
        val item = getItems()
            ?.get(position)

        // The image is requested at a fixed 375 by 172 dp, converted to pixels. The source is null
        // when the list, the item or its banner is missing.
        loadThumborImage(
            source = item?.banner?.url,
            imageView = imageView,
            width = 375.dpToPx(),
            height = 172.dpToPx(),
        )
        // The click looks the item up again when the tap happens, so it reports the URL then at
        // that position, or null.
        imageView.setOnClickListener {
            onBannerClicked.invoke(
                getItems()
                    ?.get(position)
                    ?.url,
            )
        }
    }
}
