package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LeaderboardAdapter
import app.content.WidgetViewHolder
import app.ui.binding.DescriptionLeaderboardBinding
import com.evrinex.core.widget.model.Widget

/**
 * Shows a leaderboard list with a title and an HTML or plain description.
 */
class LeaderAttrRankingViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) : WidgetViewHolder(itemView) {

    private val binding = DescriptionLeaderboardBinding.bind(itemView)

    fun bindLeaderAttrRanking(leaderAttrRankingWidget: Widget.LeaderAttrRankingWidget) {
        val leaderboardData = leaderAttrRankingWidget.data
        // A blank HTML description falls back to the plain one, so whitespace-only markup never
        // hides it.
        val description = leaderAttrRankingWidget.descriptionHtml.takeUnless {
            it == null || it.isBlank()
        } ?: leaderAttrRankingWidget.description
        val context = itemView.context
        // A new adapter and layout manager are made on every bind, so a recycled holder drops its
        // earlier list state.
        val adapter = LeaderboardAdapter(context, getConfigurationsManager(), true)
        binding.leaderboardList.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        binding.leaderboardList.adapter = adapter
        adapter.submitList(leaderboardData.leaderboardData)
        binding.titleText.text = leaderAttrRankingWidget.title
        binding.descriptionWebView.loadDescription(
            desc = description,
            activity = activity,
            fullscreenContainer = fullscreenContainer
        )
    }
}
