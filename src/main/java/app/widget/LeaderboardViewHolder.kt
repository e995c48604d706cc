/*
 * Binds one leaderboard entry row: the user's avatar, name and rank, the leaderboard title, and a
 * points label, styled with secondary colors from the app configuration. The three color strings
 * are read once when the holder is built and applied on every bind, while the arrow icon's color
 * comes from a resource on first use. Tapping the arrow opens LeaderboardDetailsScreen for the
 * entry's leaderboard.
 */
package app.widget

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.ui.binding.LeaderboardUserBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.LeaderboardData
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen
import androidx.recyclerview.widget.RecyclerView

class LeaderboardViewHolder(
    itemView: View,
    configurationManager: ConfigurationsManager
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private fun openLeaderboardDetails(
            leaderboardViewHolder: LeaderboardViewHolder,
            leaderboardData: LeaderboardData,
            it: View
        ) {
            leaderboardViewHolder.itemView.context.startActivity(
                Intent(
                    leaderboardViewHolder.itemView.context,
                    LeaderboardDetailsScreen::class.java
                ).apply {
                    putExtra(
                        "leaderboard_id_extra",
                        leaderboardData.leaderboard?.id.toString()
                    )
                    // NEW_TASK lets the start succeed from a non-Activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }

        private fun resolveIconColor(view: View): Int {
            return ContextCompat.getColor(view.context, R.color.icon_action_secondary)
        }
    }

    private val binding = LeaderboardUserBinding.bind(itemView)

    /**
     * Read once when the holder is built; a configuration change after that does not reach this
     * holder.
     */
    private val backgroundColor: String? =
        configurationManager.configuration?.config?.parameters?.colorSecondaryP050?.value
    private val tintColor: String? =
        configurationManager.configuration?.config?.parameters?.colorSecondaryP100?.value
    private val textColor: String? =
        configurationManager.configuration?.config?.parameters?.colorSecondaryP600?.value
    /**
     * Resolved on first use during a bind and kept afterwards.
     */
    private val iconColor: Int by lazy { resolveIconColor(itemView) }

    fun bindLeaderboard(leaderboardData: LeaderboardData, isWidget: Boolean) {
        // A null color leaves the view's existing background; a string toColorInt cannot parse
        // throws IllegalArgumentException.
        backgroundColor?.let {
            binding.bottomContainer.setBackgroundColor(it.toColorInt())
        }
        tintColor?.let {
            // mutate gives this view its own drawable state, so recoloring the stroke and fill
            // does not change other views that share the same drawable.
            binding.rankLabel.background.mutate()
                .mutateStrokeFill(it.toColorInt(), 0)
        }
        textColor?.let {
            binding.rankLabel.setTextColor(it.toColorInt())
        }

        loadThumborImage(
            leaderboardData.user?.avatar,
            binding.avatar,
            binding.avatar.layoutParams.width,
            binding.avatar.layoutParams.height
        )
        binding.userFullName.text = leaderboardData.user?.fullName
        binding.rankLabel.text = leaderboardData.rank.toString()
        binding.title.text = leaderboardData.leaderboard?.title
        binding.arrowNavigateToCommunity.isVisible = true
        binding.arrowNavigateToCommunity.setColorFilter(getIconColor().srcAtopColorFilter())

        binding.arrowNavigateToCommunity.setOnClickListener {
            openLeaderboardDetails(this, leaderboardData, it)
        }

        // Outside a widget the star is shown and the total points text is used; inside a widget
        // the numeric value is shown as text.
        if (isWidget.not()) {
            binding.starIcon.isVisible = true
            binding.pointsLabel.text = leaderboardData.totalPoints
        } else {
            binding.pointsLabel.text = leaderboardData.value.toString()
        }
    }

    @JvmName("resolveIconColor")
    private fun getIconColor(): Int {
        return iconColor
    }
}
