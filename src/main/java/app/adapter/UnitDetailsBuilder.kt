package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.community.diff.CommunityDiffCallback
import app.community.viewholder.CommunityCoverViewHolder
import com.evrinex.core.community.model.Community
import com.melaleuca.android.R
import community.CommunityAction

/**
 * The featured communities row: one cover card per community. Binding the last card sends
 * ActionNone, the request for the next page.
 */
class UnitDetailsBuilder(
    private val onEvent: (CommunityAction) -> Unit
) : ListAdapter<Community, CommunityCoverViewHolder>(CommunityDiffCallback()) {

    /**
     * Passing false leaves attaching to RecyclerView, which adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityCoverViewHolder =
        CommunityCoverViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_community_cover, parent, false)
        )

    override fun onBindViewHolder(holder: CommunityCoverViewHolder, position: Int) {
        holder.bindCommunity(getItem(position), onEvent)
        // Runs on every bind of the last position, so scrolling back to it sends ActionNone again
        // for the same page.
        if (position == itemCount - 1) onEvent(CommunityAction.ActionNone)
    }
}
