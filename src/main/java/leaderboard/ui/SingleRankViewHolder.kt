/*
 * Binds a rank row with only the shared base logic, and shows the extra attributes only while
 * isRunning is true.
 */
package leaderboard.ui

import android.view.View
import com.evrinex.core.leaderboards.model.RankExtra

class SingleRankViewHolder(
    itemView: View
) : BaseRankViewHolder(itemView) {

    fun bind(rankExtra: RankExtra, isRunning: Boolean) {
        val rank = rankExtra.selectedRank ?: return
        bindRankExtra(rankExtra, isRunning)
        bindAttributes(rank, isRunning)
    }

}
