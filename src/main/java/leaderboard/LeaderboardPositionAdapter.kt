/*
 * Shows the participants who share one rank, fed PositionKey items diffed by key. User entries use
 * CurrentUserRankViewHolder with the scheme's light primary colour, community entries use
 * TopRankViewHolder, and EmptyPositionKey becomes a loader row. Each participant row is bound with
 * its position and the shared RankExtra.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ColorScheme
import app.leaderboard.items.PositionKey
import app.leaderboard2.CurrentUserRankViewHolder
import app.leaderboard2.TopRankViewHolder
import app.loadmore.LoadMoreViewHolder
import com.evrinex.core.leaderboards.model.RankExtra
import com.melaleuca.android.R
import pagination.PaginationListener

/**
 * The participants sharing one rank. User rows highlight the signed-in user's own position,
 * community rows are plain, and the trailing empty row asks for the next page when it is bound.
 */
class LeaderboardPositionAdapter(
    private val colorScheme: ColorScheme,
    private val rankExtra: RankExtra,
    private val paginationListener: PaginationListener,
) : ListAdapter<PositionKey, RecyclerView.ViewHolder>(PositionKeyDiffCallback()) {

    /**
     * The when has no else branch, so it covers every PositionKey kind. It returns ViewType
     * ordinals, which onCreateViewHolder maps back through entries.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PositionKey.UserPositionAttributes -> ViewType.USER.ordinal
        is PositionKey.CommunityPositionAttributes -> ViewType.COMMUNITY.ordinal
        PositionKey.EmptyPositionKey -> ViewType.LOADER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.entries[viewType]) {
            // Both participant kinds inflate item_profile; only the user holder gets the highlight
            // colour.
            ViewType.USER -> CurrentUserRankViewHolder(
                inflater.inflate(R.layout.item_profile, parent, false),
                colorScheme.primaryLightColor()
            )
            ViewType.COMMUNITY -> TopRankViewHolder(inflater.inflate(R.layout.item_profile, parent, false))
            ViewType.LOADER -> LoadMoreViewHolder(
                inflater.inflate(R.layout.include_item_participant_shimmer, parent, false)
            ) { paginationListener.loadNextPage() }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the holder was made for this item's kind. That holds because
        // getItemViewType and onCreateViewHolder use the same mapping.
        when (val item = getItem(position)) {
            is PositionKey.UserPositionAttributes -> (holder as CurrentUserRankViewHolder).bindRank(item.position, rankExtra)
            is PositionKey.CommunityPositionAttributes -> (holder as TopRankViewHolder).bindRank(item.position, rankExtra)
            // Binding the trailing row requests the next page; here the pagination listener is
            // required rather than optional.
            PositionKey.EmptyPositionKey -> (holder as LoadMoreViewHolder).loadMore()
        }
    }

    private enum class ViewType { USER, COMMUNITY, LOADER }

    private class PositionKeyDiffCallback : DiffUtil.ItemCallback<PositionKey>() {
        /**
         * Rows keep their identity by key, so a participant whose data changes is updated in
         * place.
         */
        override fun areItemsTheSame(oldItem: PositionKey, newItem: PositionKey): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: PositionKey, newItem: PositionKey): Boolean = oldItem == newItem
    }
}
