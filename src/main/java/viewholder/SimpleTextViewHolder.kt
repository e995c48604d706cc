/*
 * Shows the title of a header entry in the condition list through a single text view bound once at
 * construction.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.conditions.ConditionListItem
import app.ui.binding.TitleViewBinding

class SimpleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TitleViewBinding.bind(itemView)

    fun bindItem(item: ConditionListItem.ConditionHeaderItem) {
        binding.tvTitle.text = item.title
    }
}
