/*
 * Shows the user's communities as check rows. It leaves selection state to the caller: each row's
 * tap only calls onToggle with that row's adapter position.
 */
package community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.community.diff.CommunityDiffCallback
import app.community.viewholder.CommunityCardViewHolder
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community

/**
 * Check list of the user's communities for a new discussion; a tap reports the row's position.
 */
class CommunityPickerAdapter(
    private val onToggle: (Int) -> Unit,
) : ListAdapter<Community, CommunityCardViewHolder>(CommunityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityCardViewHolder =
        CommunityCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_community_check, parent, false)
        )

    override fun onBindViewHolder(holder: CommunityCardViewHolder, position: Int) {
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows above are inserted or moved; for a row being removed it can be
        // RecyclerView.NO_POSITION.
        holder.bindCommunity(getItem(position)) { onToggle(holder.bindingAdapterPosition) }
    }
}
