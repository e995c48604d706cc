package app.leaderboard2

import android.view.View
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.core.leaderboards.model.RankExtra

class CurrentUserRankViewHolder(view: View, private val highlightColor: Int) :
    BaseRankViewHolder(view) {
    fun bindRank(currentPosition: Position, item: RankExtra) {
        // Returns before binding anything, including the avatar, when no rank is selected.
        val rank = item.selectedRank ?: return
        val curentUserRank = item.currentUserRank
        val participant = currentPosition.participant
        bindAvatar(currentPosition)
        val binding = getBinding()
        binding.name.text = participant?.fullName
        bindAttributes(rank)
        val isCurrentRank = curentUserRank?.rank == rank.rank
        // Highlights only when the rank matches and this participant is first in the user's top
        // positions; any other row has no background.
        if (isCurrentRank && (currentPosition.participant?.id == curentUserRank?.topPositions?.get(0)?.participant?.id)) {
            binding.container.setBackgroundColor(highlightColor)
        } else {
            binding.container.background = null
        }
        participant?.id?.let { bindProfileClick(it) } ?: binding.container.setOnClickListener(null)
    }
}
