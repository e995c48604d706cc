package community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.community.diff.CommunityItemDiffCallback
import app.community.viewholder.CommunityMembershipViewHolder
import app.loadmore.LoadMoreViewHolder
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityItem

/**
 * Community rows with their membership button, and a loader row at the end while more pages may
 * follow. With useLeaveButton the rows offer leaving instead of the join/apply status button.
 */
class CommunityAdapter(
    private var useLeaveButton: Boolean = false,
    private val onEvent: (CommunityAction) -> Unit,
) : ListAdapter<CommunityItem, RecyclerView.ViewHolder>(CommunityItemDiffCallback()) {

    /** Someone else's communities cannot be left from here, so only the owner gets the button. */
    fun setCurrentUserProfile(isCurrentUserProfile: Boolean) {
        // Nothing is redrawn here. Rows already bound keep their old button until they are bound
        // again.
        useLeaveButton = isCurrentUserProfile
    }

    /**
     * An item is a loader by its isLoader flag, not by its position.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).isLoader) VIEW_TYPE_LOADER else VIEW_TYPE_COMMUNITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADER) {
            // Each bind of the loader row sends ActionNone, so a rebind can ask for the same page
            // again.
            LoadMoreViewHolder(inflater.inflate(R.layout.item_discussion_loader, parent, false)) {
                onEvent(CommunityAction.ActionNone)
            }
        } else {
            CommunityMembershipViewHolder(inflater.inflate(R.layout.layout_community_action, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A community row whose item has no community is not bound.
        when (holder) {
            is CommunityMembershipViewHolder -> item.community?.let { holder.bindCommunity(it, useLeaveButton, onEvent) }
            // Binding the loader row is what asks for the next page.
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    private companion object {
        const val VIEW_TYPE_LOADER = 0
        const val VIEW_TYPE_COMMUNITY = 1
    }
}
