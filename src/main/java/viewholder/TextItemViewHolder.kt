/*
 * Shows the title of a header entry in the group list, setting its one text view on each bind.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.conditions.GroupListItem
import app.ui.binding.TitleBinding

class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TitleBinding.bind(itemView)

    fun bindItem(item: GroupListItem.HeaderItem) {
        binding.titleText.text = item.title
    }
}
