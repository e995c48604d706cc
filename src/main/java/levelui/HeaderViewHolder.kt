/*
 * Holder for a section header row: bindHeader copies the header item's title into the title view
 * of a LevelHeaderBinding built from itemView.
 */
package levelui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LevelHeaderBinding
import app.ui.event.ListItem

class HeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(
    itemView
) {
    private val binding = LevelHeaderBinding.bind(
        itemView
    )

    fun bindHeader(item: ListItem.Header) {
        binding.titleView.text = item.title
    }
}
