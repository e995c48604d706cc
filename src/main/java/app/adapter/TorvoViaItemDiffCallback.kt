/*
 * Compares TorvoViaItem entries for DiffUtil by id alone, so matching ids count as both the same
 * item and the same content.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.torvovia.model.TorvoViaItem

class TorvoViaItemDiffCallback : DiffUtil.ItemCallback<TorvoViaItem>() {

    override fun areItemsTheSame(oldItem: TorvoViaItem, newItem: TorvoViaItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TorvoViaItem, newItem: TorvoViaItem): Boolean {
        return oldItem.id == newItem.id
    }

}
