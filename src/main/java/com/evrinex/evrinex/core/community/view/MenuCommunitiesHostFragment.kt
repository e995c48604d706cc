/*
 * Shows a communities screen whose tab strip and pager are filled from titles the view model
 * publishes. The view is inflated and tabs requested once per fragment instance. Each view
 * creation styles the toolbar and tabs, then observes the titles, and each non-null list rebuilds
 * the pager.
 */
package com.evrinex.evrinex.core.community.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.ui.binding.CommunitiesHostBinding
import app.deeplink.observeFragment
import app.deeplink.setSafeClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import community.viewmodel.CommunityTabsViewModel

class MenuCommunitiesHostFragment : BaseFragment(R.layout.layout_fragment_communities_host) {
    /**
     * Kept across view recreations, so onCreateView returns the same inflated views.
     */
    private lateinit var binding: CommunitiesHostBinding
    private val viewModel by viewModel<CommunityTabsViewModel>()
    override val isScreenViewLogEnabled = true
    /**
     * Lazy, so the color is first read in setupTabLayout, once a context is attached.
     */
    private val secondaryColor by lazy { resolveSecondaryColor() }
    private val textColor by lazy { resolveTextColor() }

    private fun resolveSecondaryColor(): Int {
        // A configured color string wins; otherwise the brand_secondary resource is used.
        return configurationsManager.configuration?.config?.parameters?.colorSecondary?.value
            ?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    private fun resolveTextColor() = ContextCompat.getColor(requireContext(), R.color.n900)

    private fun setupTabLayout(): TabLayout {
        setupToolbar()
        binding.communityTabs.run {
            // Unselected tabs use the text color; the selected tab and indicator use the secondary
            // color.
            setTabTextColors(textColor, secondaryColor)
            setSelectedTabIndicatorColor(secondaryColor)
        }
        return binding.communityTabs
    }

    private fun setupToolbar(): TranslatableCompatTextView = with(binding.toolbarWithTitle) {
        // The up arrow is set up only when this argument is true and the activity is an
        // AppCompatActivity.
        if (arguments?.getBoolean("arrow_up_enabled_extra", false) == true) {
            (requireActivity() as? AppCompatActivity)
                ?.let { ToolbarHelper.setupToolbar(toolbar, it) }
        }
        searchButton.setSafeClickListener { openGlobalSearch() }
        title.apply {
            setTextColor(textColor)
            setTranslatedText(R.string.title_navigation_communities, -1)
        }
    }

    private fun showCommunities(communityTitles: List<String>) = with(binding.communityTabs) {
        // Zero or one title hides the strip; with one title the pager still shows that page.
        visibility = if (communityTitles.size > 1) View.VISIBLE else View.GONE
    }.run {
        binding.viewPager.adapter =
            TabTitlesPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, communityTitles)
        // The pager neither saves nor restores its own state, so a recreated view starts from this
        // adapter.
        binding.viewPager.isSaveEnabled = false
        // Labels come from the adapter's list, so tab n shows the title at index n.
        TabLayoutMediator(binding.communityTabs, binding.viewPager) { tab, position ->
            tab.text = communityTitles[position]
        }.attach()
    }

    private fun observeCommunities() = viewModel.tabsState
        .observeFragment(this) { titles -> titles?.let { showCommunities(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created once and reused when the view is recreated.
        if (!::binding.isInitialized) {
            binding = CommunitiesHostBinding.inflate(inflater, container, false)
            // Runs only on first inflation, so a recreated view reuses the loaded state.
            viewModel.loadTabs()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabLayout()
        observeCommunities()
    }
}
