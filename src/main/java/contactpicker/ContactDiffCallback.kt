package contactpicker

import androidx.recyclerview.widget.DiffUtil
import app.contactlist.SelectableItem

/**
 * A [DiffUtil.ItemCallback] implementation for [SelectableItem] used by the [ContactAdapter].
 *
 * This improves list update performance and enables payload-based partial updates.
 */
internal class ContactDiffCallback : DiffUtil.ItemCallback<SelectableItem>() {
    /**
     * Compares two [SelectableItem]s to determine if they represent the same data element.
     *
     * - For [SelectableItem.Contact], compares the [LocalContact.id].
     * - For [SelectableItem.SelectAll], compares the [SelectableItem.SelectAll.id].
     * - For [SelectableItem.Disclaimer], compares the [SelectableItem.Disclaimer.text].
     *
     * @param oldItem The previous list item.
     * @param newItem The new list item.
     * @return `true` if both items have the same ID and type, `false` otherwise.
     */
    override fun areItemsTheSame(
        oldItem: SelectableItem,
        newItem: SelectableItem,
    ): Boolean = when (oldItem) {
        is SelectableItem.Contact -> newItem is SelectableItem.Contact &&
                oldItem.localContact.id == newItem.localContact.id

        is SelectableItem.SelectAll -> newItem is SelectableItem.SelectAll &&
                oldItem.id == newItem.id

        is SelectableItem.Disclaimer -> newItem is SelectableItem.Disclaimer &&
                oldItem.text == newItem.text
    }

    /**
     * Compares two items for equality when [areItemsTheSame] returns true.
     *
     * Uses structural equality.
     *
     * @param oldItem The previous list item.
     * @param newItem The new list item.
     * @return `true` if both items have identical content.
     */
    override fun areContentsTheSame(
        oldItem: SelectableItem,
        newItem: SelectableItem,
    ): Boolean = oldItem == newItem

    /**
     * Returns a payload describing the changes between two items.
     *
     * Returns the new item as the payload.
     *
     * @param oldItem The previous list item.
     * @param newItem The new list item.
     * @return An arbitrary object that will be sent to `onBindViewHolder(..., payloads)`.
     */
    override fun getChangePayload(
        oldItem: SelectableItem,
        newItem: SelectableItem,
    ): Any = newItem
}
