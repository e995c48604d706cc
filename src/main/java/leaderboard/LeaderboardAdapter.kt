/*
 * Shows one leaderboard's ranks from RankKey items, diffed by key. getItemViewType maps the
 * header, the rank items and the trailing EmptyRankKey to four view types. A rank row whose number
 * equals the current user's is marked CURRENT. onBindViewHolder gives each rank row a copy of the
 * shared RankExtra with that row's rank selected. updateFilters writes into that shared RankExtra,
 * so rows bound afterwards carry the new filters.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.ColorScheme
import app.leaderboard.items.RankKey
import app.leaderboard.ui.LeaderboardViewHolder
import app.loadmore.LoadMoreViewHolder
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import com.melaleuca.android.R
import leaderboard.ui.HighlightedRankViewHolder
import leaderboard.ui.SingleRankViewHolder
import pagination.PaginationListener

/**
 * The ranks of one leaderboard. The header row shows the leaderboard with its community filters,
 * the current user's rank is highlighted, and the trailing empty row asks for the next page. When
 * expanded, rank rows show their extra attributes and open the rank details.
 */
class LeaderboardAdapter(
    private val rankExtra: RankExtra,
    private val colorScheme: ColorScheme,
    // Kept for the callers that open a user's profile; the rank rows themselves open the rank details.
    @Suppress("unused") private val onUserClick: (Long) -> Unit,
    private val isExpanded: Boolean = false,
    private val leaderboard: Leaderboard? = null,
    private val sessionCode: Int = colorScheme.sessionCode,
    private val filterChangeListener: FilterChangeListener? = null,
    private val paginationListener: PaginationListener? = null,
) : ListAdapter<RankKey, RecyclerView.ViewHolder>(RankKeyDiffCallback()) {

    /**
     * Rows are matched on rank number alone, so every row sharing the user's rank number is
     * highlighted.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is RankKey.HeaderItem -> ViewType.HEADER.ordinal
        RankKey.EmptyRankKey -> ViewType.LOADER.ordinal
        else -> if (rankOf(item)?.rank == rankExtra.currentUserRank?.rank) ViewType.CURRENT.ordinal else ViewType.RANK.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type ints are ViewType ordinals, so entries[viewType] maps back to the case
        // getItemViewType chose.
        return when (ViewType.entries[viewType]) {
            // The header gets a fragment manager only when the parent's context is a
            // FragmentActivity; otherwise it gets null. It also gets the filter listener, so its
            // filter changes reach the screen.
            ViewType.HEADER -> LeaderboardViewHolder(
                inflater.inflate(R.layout.item_leaderboard, parent, false),
                sessionCode,
                (parent.context as? FragmentActivity)?.supportFragmentManager,
                filterChangeListener
            )
            ViewType.RANK -> SingleRankViewHolder(inflater.inflate(R.layout.layout_user_rank, parent, false))
            ViewType.CURRENT -> HighlightedRankViewHolder(
                inflater.inflate(R.layout.layout_user_rank, parent, false),
                colorScheme.primaryLightColor()
            )
            // The loader row uses the participant shimmer layout and calls loadNextPage when
            // bound. With no pagination listener, binding it does nothing.
            ViewType.LOADER -> LoadMoreViewHolder(
                inflater.inflate(R.layout.include_item_participant_shimmer, parent, false)
            ) { paginationListener?.loadNextPage() }
        }
    }

    /**
     * Each rank bind gets its own copy of rankExtra, so setting selectedRank leaves the shared
     * instance untouched. isExpanded decides whether extra attributes show and whether the row
     * opens the rank details.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LeaderboardViewHolder -> holder.bindLeaderboard(leaderboard)
            is LoadMoreViewHolder -> holder.loadMore()
            is SingleRankViewHolder -> holder.bind(rankExtra.copy(selectedRank = rankOf(item)), isExpanded)
            is HighlightedRankViewHolder -> holder.bind(rankExtra.copy(selectedRank = rankOf(item)), isExpanded)
        }
    }

    /** The community filters go with the rank extra, so a rank's details load with the same filters. */
    fun updateFilters(filters: List<String>?) {
        // This changes the shared RankExtra without notifying the adapter. Rows already bound keep
        // their old copy until they are rebound.
        rankExtra.communityFilters = filters
    }

    /**
     * Only the four rank item kinds carry a Rank; the header and the loader give null.
     */
    private fun rankOf(item: RankKey): Rank? = when (item) {
        is RankKey.UserAttributeItemSingle -> item.rank
        is RankKey.CommunityAttributeItemSingle -> item.rank
        is RankKey.UserAttributeItemMultiple -> item.rank
        is RankKey.CommunityAttributeItemMultiple -> item.rank
        else -> null
    }

    private enum class ViewType { HEADER, RANK, CURRENT, LOADER }

    private class RankKeyDiffCallback : DiffUtil.ItemCallback<RankKey>() {
        override fun areItemsTheSame(oldItem: RankKey, newItem: RankKey): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: RankKey, newItem: RankKey): Boolean = oldItem == newItem
    }
}
