package contactpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.SelectableItem
import app.torvefen.holder.ContactViewHolder
import app.torvefen.holder.SelectAllViewHolder
import app.torvefen.holder.StatusBadgeViewHolder
import com.melaleuca.android.R

/**
 * A [RecyclerView.Adapter] that displays selectable contact UI items in the contact list.
 *
 * This adapter supports multiple view types:
 * - Contact items
 * - Disclaimer badges
 * - "Select All" button
 *
 * It uses payload-based binding to optimize for updates like selection changes.
 *
 * @param onContactSelected Callback invoked when a single contact is selected.
 * @param onSelectAllButtonClicked Callback invoked when the "Select All" action is triggered.
 */
internal class ContactAdapter(
    private val onContactSelected: (SelectableItem.Contact) -> Unit,
    private val onSelectAllButtonClicked: () -> Unit,
) :
    ListAdapter<SelectableItem, RecyclerView.ViewHolder>(ContactDiffCallback()) {

    /**
     * Determines the view type for the item at the given [position].
     * @param position The position in the list.
     * @return Integer representing the view type (ordinal from [ItemType]).
     */
    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed item type, so a new item subtype will not compile
        // until it gets a view type here and in onCreateViewHolder.
        return when (getItem(position)) {
            is SelectableItem.Contact -> ItemType.CONTACT.ordinal
            is SelectableItem.Disclaimer -> ItemType.DISCLAIMER.ordinal
            is SelectableItem.SelectAll -> ItemType.SEE_ALL_BUTTON.ordinal
        }
    }

    /**
     * Binds data to the given [holder] at the specified [position].
     *
     * @param holder The ViewHolder to bind.
     * @param position The position in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType and onCreateViewHolder pairing each item subtype with
        // its holder type.
        when (val item = getItem(position)) {
            is SelectableItem.Contact -> (holder as ContactViewHolder).bind(item)
            is SelectableItem.Disclaimer -> (holder as StatusBadgeViewHolder).bind(item.text)
            is SelectableItem.SelectAll -> (holder as SelectAllViewHolder).bind(item.text)
        }
    }

    /**
     * Binds data to the given [holder] using partial updates (payloads).
     * Used for lightweight rebinds.
     *
     * @param holder The ViewHolder to bind.
     * @param position The position in the list.
     * @param payloads The payloads containing changed data.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Every change payload from ContactDiffCallback is the whole new item, so only the last
        // entry is read; several queued payloads for one position arrive oldest first, and
        // the last one holds the newest state of the row and fully rebinds it.
        val payload = payloads.lastOrNull() as? SelectableItem.Contact
        val selectAllPayload = payloads.lastOrNull() as? SelectableItem.SelectAll
        // A contact payload reaching a non-contact holder, or the reverse, is not trusted and
        // drops to the full bind instead of a cast.
        if (holder is ContactViewHolder && payload != null) {
            holder.bind(payload)
        } else if (holder is SelectAllViewHolder && selectAllPayload != null) {
            holder.setLabel(selectAllPayload.text)
        } else {
            // Disclaimer rows, and any bind with an empty payload list, fall through here; the
            // base ListAdapter call forwards to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Creates a new ViewHolder based on the view type.
     *
     * @param parent The parent ViewGroup.
     * @param viewType The type of view to create.
     * @return A new instance of RecyclerView.ViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the enum ordinal from getItemViewType, so reordering ItemType entries
        // stays consistent, but any value outside the enum throws here.
        return when (ItemType.entries[viewType]) {
            ItemType.CONTACT -> ContactViewHolder(
                inflater.inflate(
                    R.layout.item_selectable_contact,
                    parent,
                    false
                ), onContactSelected
            )

            ItemType.DISCLAIMER -> StatusBadgeViewHolder(
                inflater.inflate(
                    R.layout.item_disclaimer,
                    parent,
                    false
                )
            )

            ItemType.SEE_ALL_BUTTON -> SelectAllViewHolder(
                inflater.inflate(
                    R.layout.item_select_all_button,
                    parent,
                    false
                ), onSelectAllButtonClicked
            )
        }
    }

    /** Enum defining the types of views used in the adapter. */
    private enum class ItemType {
        CONTACT,
        DISCLAIMER,
        SEE_ALL_BUTTON
    }
}
