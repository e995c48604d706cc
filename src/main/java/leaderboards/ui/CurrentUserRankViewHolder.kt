/*
 * Binds the leaderboard row for the current user's entry and highlights it when it matches the
 * user's own rank. It shows the first participant's full name and avatar, wires a profile click,
 * and picks between the highlight color passed to the constructor and the neutral surface color.
 */
package leaderboards.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.RankExtra

class CurrentUserRankViewHolder(
    itemView: View,
    onProfileClick: (Long) -> Unit,
    private val highlightColor: Int,
) : BaseRankViewHolder(itemView, onProfileClick) {

    fun bindCurrentUserRank(rankExtra: RankExtra, showExtraAttributes: Boolean) {
        // A missing selected rank leaves the row exactly as it was last bound.
        val leaderboardRank = rankExtra.selectedRank ?: return
        val position = leaderboardRank.topPositions?.firstOrNull()
        val currentUser = position?.participant
        // currentUserRank is compared with the selected rank below: if both have rank 5, the row
        // gets highlightColor; if they are 5 and 6, it stays neutral.
        val selectedRank = rankExtra.currentUserRank

        bindRankHeader(rankExtra)
        binding.name.text = currentUser?.fullName
        bindAttributes(leaderboardRank, showExtraAttributes)
        // Without a participant, no click action is bound and the background is the plain one.
        if (currentUser == null) {
            binding.content.setOnClickListener(null)
            binding.content.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.neutral_surface))
        }
        currentUser?.let { user ->
            bindProfileAction(user.id)
            // Every branch sets a background explicitly, so a recycled row never keeps the
            // highlight from an earlier item.
            if (selectedRank != null && leaderboardRank.rank == selectedRank.rank && currentUser.id == position?.participant?.id) {
                binding.content.setBackgroundColor(highlightColor)
            } else {
                binding.content.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.neutral_surface))
            }
        }
    }
}
