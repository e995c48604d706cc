/*
 * A rank row that uses the shared base binding and then colors its root with highlightColor when
 * its rank number equals the current user's rank.
 */
package leaderboard.ui

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.RankExtra

class HighlightedRankViewHolder(
    itemView: View,
    @ColorInt private val highlightColor: Int
) : BaseRankViewHolder(itemView) {

    fun bind(rankExtra: RankExtra, isRunning: Boolean) {
        val rank = rankExtra.selectedRank ?: return
        val userRankDto = rankExtra.currentUserRank

        bindRankExtra(rankExtra, isRunning)
        bindAttributes(rank, isRunning)

        // Both branches set a color, so a reused row never keeps an old highlight. A null
        // currentUserRank falls back to the neutral surface.
        if (userRankDto != null && rank.rank == userRankDto.rank) {
            binding.rankRoot.setBackgroundColor(
                highlightColor
            )
        } else {
            binding.rankRoot.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.neutral_surface)
            )
        }
    }

}
