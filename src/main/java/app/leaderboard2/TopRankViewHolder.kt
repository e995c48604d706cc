/*
 * Binds a top-ranked row: the avatar always, then, only when a rank is selected, the participant
 * title, attributes and a click that opens community details.
 */
package app.leaderboard2

import android.view.View
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.core.leaderboards.model.RankExtra

class TopRankViewHolder(view: View) : BaseRankViewHolder(view) {
    fun bindRank(currentPosition: Position, item: RankExtra) {
        bindAvatar(currentPosition)
        val binding = getBinding()
        item.selectedRank?.let { rank ->
            val participant = currentPosition.participant
            binding.name.text = participant?.title
            bindAttributes(rank)
            participant?.id?.let { bindCommunityClick(it) }
        }
    }
}
