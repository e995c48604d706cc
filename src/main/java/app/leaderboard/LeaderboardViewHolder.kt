/*
 * Binds one leaderboard card: titles, the name label, the first data attribute as points label,
 * and either a nested list of top ranks or an empty state. bind unwraps the key and hands the
 * Leaderboard to bindContent, which fills the views, builds a fresh rank adapter through
 * bindTopRanks and wires the card click to the details screen. The rank list is the top ranks,
 * with the current user's entry appended when it falls outside them.
 */
package app.leaderboard

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LeaderboardBinding
import app.leaderboard.items.LeaderboardKey
import app.leaderboard.items.LeaderboardKey.AttributeLeaderboard
import app.leaderboard.items.toRankItems
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.RankExtra
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen
import leaderboard.LeaderboardAdapter
import app.config.ColorScheme

class LeaderboardViewHolder(
    itemView: View,
    private val labelName: String,
    private val colorScheme: ColorScheme,
    private val onProfileClick: (Any?) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = LeaderboardBinding.bind(itemView)

    fun bind(leaderboardItem: LeaderboardKey) {
        // Only AttributeLeaderboard keys are accepted; any other LeaderboardKey fails this cast.
        val leaderboard = (leaderboardItem as AttributeLeaderboard).leaderboard
        val attributeTitles = leaderboard.dataAttributes
        val isMissing = attributeTitles.isNullOrEmpty()
        bindContent(binding, leaderboard)
        // A null or empty attribute list sets an empty label, so a reused holder keeps no text
        // from its previous row.
        val label = if (isMissing) "" else attributeTitles?.first()
        binding.pointsLabel.text = label
    }

    fun bindContent(
        binding: LeaderboardBinding,
        leaderboard: Leaderboard
    ) {
        binding.leaderboardTitle.text = leaderboard.leaderboardTitle
        binding.nameLabel.text = labelName
        binding.communityTitle.apply {
            // The title is shown only when it is not blank, and hidden otherwise.
            if (!leaderboard.communityTitle.isNullOrBlank()) {
                visibility = View.VISIBLE
                text = leaderboard.communityTitle
            } else {
                visibility = View.GONE
            }
        }
        // A null or empty topRanks hides the rank list and shows the empty state; the two
        // containers are always set opposite to each other.
        binding.contentContainer.isVisible = !leaderboard.topRanks.isNullOrEmpty()
        binding.emptyStateContainer.isVisible = leaderboard.topRanks.isNullOrEmpty()
        binding.emptyTitle.setTranslatedText(R.string.feed_list_no_feed_title, -1)
        binding.emptySubtitle.setTranslatedText(R.string.feed_list_no_feed_message, -1)
        bindTopRanks(binding, leaderboard)

        // Each bind replaces the listener, so a recycled holder opens the leaderboard it now
        // shows.
        binding.clicker.setOnClickListener {
            openLeaderboardDetails(this, leaderboard, it)
        }
    }

    private fun bindTopRanks(binding: LeaderboardBinding, leaderboard: Leaderboard) {
        val currentUserRank = leaderboard.currentUserRank
        // A copy, so appending the current user's rank below leaves the leaderboard's own list
        // unchanged.
        val ranks = leaderboard.topRanks?.toMutableList()

        val adapter = LeaderboardAdapter(
            rankExtra = RankExtra(
                currentUserRank = currentUserRank,
                leaderboardId = leaderboard.id,
                leaderboardType = leaderboard.leaderboardType
            ),
            colorScheme,
            onProfileClick,
        )
        // Attach the adapter to our RecyclerView
        binding.leaders.apply {
            // A new layout manager and adapter are created on every bind.
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }

        ranks?.let { buildList ->
            currentUserRank?.takeIf { buildList.isNotEmpty() }?.let {
                // The span check is skipped when topRanks is an empty list.
                val first = buildList.first().rank
                val last = buildList.last().rank
                val currentRank = it.rank
                // Example: top ranks 1 to 5 with the user at 12 appends the user as a sixth row;
                // rank 4 lies in the span and is not added; ranks 3 and under are never appended.
                if ((currentRank !in (first..last)) && currentRank > 3) buildList.add(it)
            }
            // When topRanks is null nothing is submitted, so the new adapter stays empty.
            adapter.submitList(buildList.toRankItems(leaderboard.leaderboardType, withEmpty = false))
        }
    }

    private fun openLeaderboardDetails(
        holder: LeaderboardViewHolder,
        leaderboard: Leaderboard,
        view: View
    ) {
        Intent(holder.itemView.context, LeaderboardDetailsScreen::class.java).apply {
            putExtra("leaderboard_extra", leaderboard)
            // NEW_TASK lets the item view's context start the screen even when that context is not
            // an activity.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            holder.itemView.context.startActivity(this)
        }
    }
}
