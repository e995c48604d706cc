/*
 * Tells ListAdapter how two submitted lists of TorvoViaItemUiModel relate. Rows match when their
 * libraryItem values are equal, count as unchanged when the whole models are equal, and otherwise
 * yield a payload for DLFilesAdapter's partial bind.
 */
package ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.torvovia.ui.TorvoViaItemUiModel

class MediaDiffCallback : DiffUtil.ItemCallback<TorvoViaItemUiModel>() {
    override fun areItemsTheSame(
        oldItem: TorvoViaItemUiModel,
        newItem: TorvoViaItemUiModel,
    ): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: TorvoViaItemUiModel,
        newItem: TorvoViaItemUiModel,
    ): Boolean = hasSameContent(oldItem, newItem)

    override fun getChangePayload(
        oldItem: TorvoViaItemUiModel,
        newItem: TorvoViaItemUiModel,
    ): Any? {
        return diffPayload(oldItem, newItem)
    }

    private fun isSameItem(oldItem: TorvoViaItemUiModel, newItem: TorvoViaItemUiModel): Boolean {
        return oldItem.libraryItem == newItem.libraryItem
    }

    private fun hasSameContent(oldItem: TorvoViaItemUiModel, newItem: TorvoViaItemUiModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Reached for matched rows whose contents differ. A changed isChecked yields
     * KEY_UPDATE_DL_CHECK; any other change yields the new model.
     */
    private fun diffPayload(oldItem: TorvoViaItemUiModel, newItem: TorvoViaItemUiModel): Any {
        return if (oldItem.isChecked != newItem.isChecked) KEY_UPDATE_DL_CHECK else newItem
    }
}
