/*
 * Binds an attribute-leaders widget card. It sets the title, loads the description into a web view
 * and fills a nested list with the widget's leaderboard rows. Tapping the navigation view opens
 * LeaderboardDetailsScreen for the widget's leaderboard.
 */
package app.widget

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LeaderboardAdapter2
import app.ui.binding.LeaderboardBinding2
import app.content.WidgetViewHolder
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen

/**
 * activity and fullscreenContainer are used only to pass through to loadDataToWebView when a
 * description is present.
 */
class AttributeLeadersViewHolder(
    itemView: View,
    private val activity: FragmentActivity,
    private val fullscreenContainer: ViewGroup,
) : WidgetViewHolder(itemView) {

    private val binding = LeaderboardBinding2.bind(itemView)

    private companion object {
        // Builds the Intent from the holder's itemView context. The leaderboard id travels as a
        // string extra under "leaderboard_id_extra", so the receiving screen must read it back as
        // a string.
        fun onLeaderboardClick(
            data: WidgetData.AttributeLeadersWidgetData,
            holder: AttributeLeadersViewHolder,
            view: View
        ) {
            val leaderboardId = data.leaderboardId
            Intent(holder.itemView.context, LeaderboardDetailsScreen::class.java).apply {
                putExtra("leaderboard_id_extra", leaderboardId.toString())
                holder.itemView.context.startActivity(this)
            }
        }
    }

    fun bind(widget: Widget.AttributeLeadersWidget) {
        val data = widget.data
        // A blank HTML description falls back to the plain one; if both are absent the description
        // view is cleared.
        val description = widget.descriptionHtml.takeUnless { it.isNullOrBlank() }
            ?: widget.description
        binding.run {
            leaderboardTitle.text = widget.title
            description?.let {
                loadDataToWebView(
                    descriptionWebView,
                    descriptionContainer,
                    it,
                    activity,
                    fullscreenContainer
                )
            } ?: descriptionWebView.loadUrl("about:blank")
            // Each bind creates a new adapter and layout manager for the inner list. Nested
            // scrolling is turned off so the inner list does not take scroll gestures from the
            // outer scrolling container.
            val leaderboardAdapter = LeaderboardAdapter2(false)
            leaderboardList.layoutManager = LinearLayoutManager(itemView.context)
            leaderboardList.isNestedScrollingEnabled = false
            leaderboardList.adapter = leaderboardAdapter
            leaderboardAdapter.submitList(data.leaderboardData)
            // The listener is replaced on every bind, so a tap always uses the data from the most
            // recent bind.
            leaderboardNavigation.setOnClickListener { onLeaderboardClick(data, this@AttributeLeadersViewHolder, it) }
        }
    }
}
