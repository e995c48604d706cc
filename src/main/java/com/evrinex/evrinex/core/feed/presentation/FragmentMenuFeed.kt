/*
 * Shows a paged, filterable feed list with a shimmer placeholder until data arrives. The binding
 * is built once per fragment instance in onCreateView, which sets up the toolbar, list, filter
 * requests, saved page and listeners. The view model's feed-state LiveData then drives the UI:
 * completed states show items and hide the shimmer, errors show a toast, and type selections
 * relabel the filter chip and empty the list. Applying or clearing filters hides the list and chip
 * and restarts the shimmer until the next completed state. The current page is saved in onDestroy
 * and restored the next time the binding is first created.
 */
package com.evrinex.evrinex.core.feed.presentation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.deeplink.setShimmerActive
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.mutateStrokeFill
import app.deeplink.withAlpha
import app.feed.FeedViewModel
import app.feed3.FeedState
import app.filter.FilterBottomSheet
import app.ui.binding.FeedFragmentBinding
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.core.feed.refactor.model.FeedFilterItem
import com.evrinex.core.feed.refactor.model.FeedItem
import feed.FeedAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentMenuFeed : BaseFragment(R.layout.layout_fragment_feed) {

    private val feedViewModel by viewModel<FeedViewModel>()
    private val userDataManager: UserDataManager by inject()
    private lateinit var feedAdapter: FeedAdapter
    private lateinit var binding: FeedFragmentBinding

    // Holds the current page when the fragment is destroyed, restored on the next view creation
    private var instanceStateBundle: Bundle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding survives view recreation, so setup, filter loading and observer registration
        // run once; repeating them would add duplicate observers and listeners and reload filters.
        if (!::binding.isInitialized) {
            binding = FeedFragmentBinding.inflate(inflater, container, false)

            binding.shimmerContainer.startShimmer()
            binding.feedFilter.setTranslatedText(R.string.label_all_event_types, -1)
            binding.feedArrowIcon.setColorFilter(secondaryColor)
            binding.feedFilter.setTextColor(secondaryColor)

            binding.feedFilterRoot.background.mutateStrokeFill(neutralColor, 0)

            setupToolbar()
            setupFeedList()

            // The filter items requested here are what getFilters later hands to the filter bottom
            // sheet.
            feedViewModel.loadFilterItems()

            instanceStateBundle?.let {
                feedViewModel.setPage(it.getInt(SAVED_PAGE_INSTANCE_KEY))
            }

            feedViewModel.readProfileArgument(arguments)
            setupListeners()
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Records the view model's current page so that a later onCreateView with an uninitialized
        // binding can pass it to setPage.
        instanceStateBundle = Bundle().apply {
            putInt(SAVED_PAGE_INSTANCE_KEY, feedViewModel.getPage())
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume returns the list to its first item, including when coming back from search.
        binding.feedList.scrollToPosition(0)
    }

    private fun setupFeedList() {
        feedAdapter = FeedAdapter(childFragmentManager, userDataManager)
        binding.feedList.layoutManager = LinearLayoutManager(requireContext())

        binding.feedList.isNestedScrollingEnabled = false
        // Dividers start 64dp from the leading edge.
        binding.feedList.addDivider(
            startMargin = dpToPx(64),
        )

        // The observer is tied to the fragment's lifecycle, not the view's, which matches the
        // binding being created only once.
        feedViewModel.getFeedState().observe(this) {
            when (it) {
                is FeedState.FeedCompleted -> {
                    // Only elements that are FeedItem reach the adapter; anything else in the
                    // state's list is dropped.
                    feedAdapter.submitList(it.items.filterIsInstance<FeedItem>())
                    binding.feedList.visibility = View.VISIBLE
                    binding.feedFilterRoot.visibility = View.VISIBLE
                    binding.shimmerContainer.setShimmerActive(false)
                }

                is FeedState.Error -> {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                }

                is FeedState.GetTypes -> {
                    // For example, three selected types show the plural "n items selected" label
                    // with 3 and a secondary-colored background at 16% alpha. Zero types restore
                    // the "all event types" label and the neutral background.
                    when (val typesSize = it.types.size) {
                        0 -> {
                            binding.feedFilter.setTranslatedText(R.string.label_all_event_types, -1)
                            binding.feedFilterRoot.background.mutateStrokeFill(neutralColor, 0)
                        }

                        else -> {
                            binding.feedFilter.setTranslatedText(
                                R.string.label_n_items_selected_plural,
                                typesSize
                            )

                            binding.feedFilterRoot.background.mutateStrokeFill(
                                secondaryColor.withAlpha(0.16f),
                                0
                            )
                        }
                    }
                    // Old results are cleared so the previous filter's items are not shown while
                    // the next FeedCompleted is pending.
                    feedAdapter.submitList(emptyList())
                }
            }
        }

        // When the adapter asks for more items, it calls refresh; page handling is left to the
        // view model.
        feedAdapter.setLoadMoreListener {
            feedViewModel.refresh()
        }
        binding.feedList.setAdapter(feedAdapter)
    }

    private fun setupToolbar() {
        if (activity == null)
            return

        // A missing argument bundle or key counts as false, so the toolbar is not attached to the
        // activity.
        val showToolbar = arguments?.getBoolean("arrow_up_enabled_extra", false) ?: false

        if (showToolbar) {
            (requireActivity() as? AppCompatActivity)?.let { compatActivity ->
                ToolbarHelper.setupToolbar(
                    binding.includedToolbar.toolbar,
                    compatActivity,
                )
            }
        }

        // The title color and text are set whether or not the toolbar was attached.
        binding.includedToolbar.navigationTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_text_color
            )
        )
        binding.includedToolbar.navigationTitle.setTranslatedText(R.string.title_navigation_activity, -1)
    }

    private fun setupListeners() {
        binding.clearFiltersButton.setTranslatedText(R.string.button_clear_filters, -1)
        binding.clearFiltersButton.setTextColor(secondaryColor)

        binding.emptyText.setTranslatedText(R.string.feed_list_no_feed_title, -1)
        binding.emptyText.setTranslatedText(R.string.feed_list_no_feed_message, -1)

        // Shows the loading state that FeedCompleted later undoes, and resets the chip label right
        // away.
        binding.clearFiltersButton.setOnClickListener {
            feedViewModel.clearFilters()
            binding.shimmerContainer.setShimmerActive(true)
            binding.feedFilterRoot.visibility = View.GONE
            binding.feedList.visibility = View.GONE
            binding.feedFilter.setTranslatedText(R.string.label_all_event_types, -1)
        }

        binding.includedToolbar.searchIcon.setOnClickListener {
            // The isVisible check stops the search screen from opening while this fragment is
            // hidden.
            if (isVisible)
                startActivity(Intent(activity, GlobalSearchScreen::class.java))
        }

        binding.feedFilterRoot.setOnClickListener {
            // The sheet gets copies of each filter, so its selections act on separate objects
            // until it calls the apply listener.
            FilterBottomSheet<FeedFilterItem>().apply {
                arguments = bundleOf(
                    "filters_list" to feedViewModel.getFilters().map { filter ->
                        filter.copy()
                    },
                    "filters_title" to R.string.title_navigation_activity,
                )

                setOnApplyListener { items ->
                    binding.shimmerContainer.setShimmerActive(true)
                    binding.feedFilterRoot.visibility = View.GONE
                    binding.feedList.visibility = View.GONE
                    feedViewModel.applyFilters(items)
                }
            }.show(
                childFragmentManager,
                "ListFilterSelector"
            )
        }
    }

    /**
     * Resolved on first access, so the fragment must be attached; the first access is in
     * onCreateView.
     */
    private val secondaryColor: Int by lazy { resolveSecondaryColor() }

    private val neutralColor: Int by lazy { resolveNeutralColor() }

    private fun resolveSecondaryColor(): Int {
        // Any null link in this chain means there is no configured color.
        val colorString = configurationsManager.configuration
            ?.config
            ?.parameters
            ?.colorSecondary
            ?.value

        return if (colorString != null) {
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // color it can parse.
            Color.parseColor(colorString)
        } else {
            // With no configured value, the brand_secondary resource is used.
            ContextCompat.getColor(requireContext(), R.color.brand_secondary)
        }
    }

    private fun resolveNeutralColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.n50)

    companion object {
        private const val SAVED_PAGE_INSTANCE_KEY = "saved_page_instance"
    }
}
