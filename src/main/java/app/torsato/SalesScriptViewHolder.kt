/*
 * Shows a download item's name and sales script inside a speech bubble coloured from ColorScheme.
 * A tap sends a DLItemClick event with the file-page URL for that item.
 */
package app.torsato

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setTint
import app.config.ColorScheme
import app.ui.binding.BubbleBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.widget.model.TorsaToItemList

class SalesScriptViewHolder(
    itemView: View,
    private val baseUrl: String,
    colorScheme: ColorScheme,
    private val onEvent: (ScreenEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = BubbleBinding.bind(itemView)

    /**
     * The colour is set once at creation, because colorScheme is not kept as a field. Every item
     * later bound to this holder keeps the same bubble and notch colour.
     */
    init {
        binding.cvBubble.setCardBackgroundColor(ColorStateList.valueOf(colorScheme.bubbleColor))
        binding.ivNotch.setTint(colorScheme.bubbleColor)
    }

    fun bind(item: TorsaToItemList.TorsaToItemDL) {
        binding.title.text = item.dlItem.name ?: ""
        binding.tvScript.text = item.dlItem.salesScript

        // The listener is set on binding.container, not on the root view.
        binding.container.setOnClickListener { handleClick(item, it) }
    }

    private fun handleClick(dl: TorsaToItemList.TorsaToItemDL, view: View) {
        // Builds the same file-page URL as the file rows: baseUrl + dl_file_page_trigger + "/" +
        // id.
        val url = baseUrl + itemView.context.getString(R.string.dl_file_page_trigger) + "/" + dl.dlItem.id
        onEvent(ScreenEvent.DLItemClick(url, dl.dlItem))
    }
}
