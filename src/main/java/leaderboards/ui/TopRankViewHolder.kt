/*
 * Binds a leaderboard row for a community entry: it shows the participant's title and wires a tap
 * that opens the community details screen.
 */
package leaderboards.ui

import android.view.View
import com.evrinex.core.leaderboards.model.RankExtra

class TopRankViewHolder(itemView: View, onProfileClick: (Long) -> Unit) : BaseRankViewHolder(itemView, onProfileClick) {

    fun bindTopRank(rankExtra: RankExtra, showExtraAttributes: Boolean) {
        val leaderboardRank = rankExtra.selectedRank ?: return
        val position = leaderboardRank.topPositions?.firstOrNull()
        val currentUser = position?.participant

        bindRankHeader(rankExtra)
        // Uses title instead of fullName, unlike the current-user row.
        binding.name.text = currentUser?.title
        bindAttributes(leaderboardRank, showExtraAttributes)
        currentUser?.let { bindCommunityClick(it.id) }
    }
}
