/*
 * Binds a URL-attribute link into an IconTitleBinding5 row. It shows the title and an icon loaded
 * through loadThumborImage. A tap forwards the title, data attribute, openIn and
 * requireAuthorization to onItemClick.
 */
package app.torsato

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTitleBinding5
import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.core.widget.model.TorsaToItemList
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class UrlAttributeViewHolder(
    itemView: View,
    private val onItemClick: (String?, String, OpenIn, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val binding = IconTitleBinding5.bind(itemView)

    fun bind(item: TorsaToItemList.TorsaToItemURLAttribute) = with(binding) {
        title.text = item.linkTitle
        // The icon's layout-param width and height are passed as the size. Icons marked
        // isExternalIcon are loaded with skipThumbor set.
        loadThumborImage(
            item.icon,
            icon,
            icon.layoutParams.width,
            icon.layoutParams.height,
            skipThumbor = item.isExternalIcon
        )
        root.setOnClickListener { handleClick(item, it) }
    }

    private fun handleClick(
        url: TorsaToItemList.TorsaToItemURLAttribute,
        view: View
    ) {
        // A null dataAttribute is sent as an empty string.
        onItemClick(url.linkTitle, url.dataAttribute ?: "", url.openIn, url.requireAuthorization)
    }
}
