/*
 * Builds a new page fragment for each community tab and gives it the community id, and for widget
 * tabs the location, as fragment arguments rather than constructor parameters, so the values are
 * still there when the fragment manager recreates the page.
 */
package com.evrinex.evrinex.core.community.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.community.tasks.CommunityTasksFragment
import app.leaderboards.ui.LeaderboardsFragment
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.evrinex.core.widget.view.WidgetsFragment

/**
 * One page per tab of a community, in the server's order: its tasks, its leaderboards or the
 * widgets of one location.
 */
class CommunityTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<CommunityTab>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // The when has no else branch, so it must cover every kind of CommunityTab and a new kind
        // will not compile until it gets a page here.
        val fragment = when (tab) {
            is CommunityTab.CommunityTasksTab -> CommunityTasksFragment()
            is CommunityTab.CommunityLeaderboardsTab -> LeaderboardsFragment()
            is CommunityTab.CommunityWidgetsTab -> WidgetsFragment()
        }
        fragment.arguments = bundleOf("selected_community_extra_id" to tab.communityId).apply {
            // Only widget pages get a location; task and leaderboard pages receive just the
            // community id.
            if (tab is CommunityTab.CommunityWidgetsTab) putString("widget_location_extra", tab.location)
        }
        return fragment
    }
}
