/*
 * Binds a plain URL link into an IconTitleBinding row. It shows the title and an icon loaded
 * through loadThumborImage. A tap forwards the title, link URL, openIn and requireAuthorization to
 * onItemClick.
 */
package app.torsato

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTitleBinding
import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.core.widget.model.TorsaToItemList
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class UrlViewHolder(
    itemView: View,
    private val onItemClick: (String?, String, OpenIn, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val binding = IconTitleBinding.bind(itemView)

    fun bind(item: TorsaToItemList.TorsaToItemURL) = with(binding) {
        title.text = item.linkTitle
        // The size is taken from the icon's layout params. External icons are loaded with
        // skipThumbor set.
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
        url: TorsaToItemList.TorsaToItemURL,
        view: View
    ) {
        // A null linkUrl is sent as an empty string, so the URL argument is never null.
        onItemClick(url.linkTitle, url.linkUrl ?: "", url.openIn, url.requireAuthorization)
    }
}
