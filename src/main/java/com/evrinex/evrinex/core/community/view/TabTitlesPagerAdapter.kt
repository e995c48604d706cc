package com.evrinex.evrinex.core.community.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import community.available.AvailableCommunityFragment
import community.available.CommunityListFragment

/**
 * The communities pages, one per tab title: the user's own communities first, then (when the user
 * may manage their membership and so got a second title) the ones open to join.
 */
class TabTitlesPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val titles: List<String>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = titles.size

    /**
     * Every position after 0 gets AvailableCommunityFragment, so more than two titles would repeat
     * that page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) CommunityListFragment() else AvailableCommunityFragment()
}
