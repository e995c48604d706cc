/*
 * Shows a paged list of discussions with a community filter chip and a create button, all driven
 * by DiscussionsViewModel. The view model's LiveData streams feed handleDiscussionsState,
 * handleCommunitiesState and openCommunityFilter, which update the adapter, the chip and a filter
 * bottom sheet. A click on the chip asks the view model to publish the filter list, and the
 * sheet's apply action sends the choice back through updateFilters. The binding is inflated once
 * and kept, so refresh runs only on first creation while setup and observers run on every
 * onViewCreated. Results from the create and details screens come back through one launcher.
 */
package com.evrinex.evrinex.core.discussion.view.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.melaleuca.android.R
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.user.manager.PermissionsManager
import app.common.state.UiState
import app.base.BaseFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.deeplink.showErrorToast
import app.deeplink.srcAtopColorFilter
import app.deeplink.translate
import app.discussions.item.DiscussionItem
import app.social.viewmodel.DiscussionsViewModel
import app.ui.binding.DiscussionsBinding2
import app.filter.FilterBottomSheet
import app.discussions2.DiscussionsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscussionsFragment : BaseFragment() {

    override val isScreenViewLogEnabled: Boolean = true

    private val permissionsManager: PermissionsManager by inject()
    /**
     * Read once, on first use. It is null if any step of the configuration chain is null.
     */
    private val parameters: Parameters? by lazy { configurationsManager.configuration?.config?.parameters }
    private val viewModel: DiscussionsViewModel by viewModel()

    /**
     * Created once and kept along with the binding. onLoadMore asks the view model for the next
     * page, and onClick receives the discussion id.
     */
    private val adapter by lazy {
        DiscussionsAdapter(
            onClick = { openDiscussionDetails(it) },
            onLoadMore = { viewModel.loadNextPage() }
        )
    }

    /**
     * These lazy colors call requireContext, so they must first be read while the fragment is
     * attached, as the setup methods do.
     */
    private val n50Color by lazy { ContextCompat.getColor(requireContext(), R.color.n50) }
    private val n500Color by lazy { ContextCompat.getColor(requireContext(), R.color.n500) }
    private val n900Color by lazy { ContextCompat.getColor(requireContext(), R.color.n900) }

    /**
     * Each reads a configured parameter and passes R.color.brand_secondary as the fallback
     * resource to resolveColor.
     */
    private val colorSecondary by lazy { parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary) }
    private val colorSecondaryP100 by lazy { parameters?.colorSecondaryP100.resolveColor(requireContext(), R.color.brand_secondary) }
    private val colorSecondaryP600 by lazy { parameters?.colorSecondaryP600.resolveColor(requireContext(), R.color.brand_secondary) }

    private fun setupToolbar() {
        with(binding.toolbarWithTitle) {
            toolbar.setBackgroundColor(Color.WHITE)
            searchIcon.setSafeClickListener {
                openGlobalSearch()
            }
            navigationTitle.setTextColor(n900Color)
            // The -1 count skips plural selection here as in the other labels.
            navigationTitle.setTranslatedText(R.string.title_navigation_discussions, -1)
        }
    }

    private fun setupCreateButton() {
        with(binding.content.createDiscussionButton) {
            // Without the create-posts permission the button takes no space at all.
            visibility = if (permissionsManager.canCreatePosts()) View.VISIBLE else View.GONE
            backgroundTintList = ColorStateList.valueOf(colorSecondary)
            setColorFilter(Color.WHITE.srcAtopColorFilter())
            setSafeClickListener {
                startCreateDiscussion()
            }
        }
    }

    private fun setupEmptyState() {
        with(binding.content) {
            emptyTitle.setTranslatedText(R.string.label_empty_posts, -1)
            emptyImage.setColorFilter(colorSecondary.srcAtopColorFilter())
        }
    }

    private fun setupRecyclerView() {
        binding.content.discussionsList.adapter = adapter
    }

    private fun setupCommunitiesChip() {
        val chip = binding.content.communitiesChip
        // The chip starts in the neutral "all communities" look until the filters state arrives
        // and restyles it.
        resetCommunitiesChip()
        chip.setSafeClickListener {
            // The click does not open the sheet itself. The view model publishes the list through
            // getFilterListLiveData, which observeState routes to openCommunityFilter.
            viewModel.publishFilterCopies()
        }
    }

    private fun observeState() {
        // Observers are tied to the view lifecycle, so they are registered again on every
        // onViewCreated.
        viewModel.getDiscussionsLiveData().observeNonNullFragment(this, ::handleDiscussionsState)
        viewModel.getFiltersLiveData().observeNonNullFragment(this, ::handleCommunitiesState)
        // Each emission on this stream opens a new bottom sheet.
        viewModel.getFilterListLiveData().observeNonNullFragment(this, ::openCommunityFilter)
    }

    private fun openCommunityFilter(filters: List<CommunityFilter>) {
        val filterFragment = FilterBottomSheet<CommunityFilter>().apply {
            // The title goes in as a string resource id, not as translated text.
            this.arguments = bundleOf(
                "filters_list" to filters,
                "filters_title" to R.string.label_communities
            )
            setOnApplyListener {
                // The applied selection returns through getFiltersLiveData, so
                // handleCommunitiesState restyles the chip.
                viewModel.updateFilters(it)
            }
        }
        filterFragment.show(childFragmentManager, "ListFilterSelector")
    }

    private fun startCreateDiscussion() {
        val intent = Intent(requireContext(), CreateDiscussionStep1Activity::class.java)
        // Create and details share one launcher, so an OK result from either screen reaches
        // onDiscussionResult.
        discussionResultLauncher.launch(intent)
    }

    private fun openDiscussionDetails(id: Long) {
        val intent = Intent(requireContext(), DiscussionDetailsActivity::class.java)
        // The details screen receives the discussion id under this key as a Long.
        intent.putExtra(
            "discussion_id_extra",
            id
        )
        discussionResultLauncher.launch(intent)
    }

    private fun resetCommunitiesChip() {
        with(binding.content.communitiesChip) {
            // Neutral n500 and n50 colors mark that no filter is active. setCommunitiesChipText
            // uses the secondary shades instead.
            text = translationsManager.getTranslationValueByKey(R.string.label_all_communities)
            setTextColor(ColorStateList.valueOf(n500Color))
            closeIconTint = ColorStateList.valueOf(n500Color)
            chipBackgroundColor = ColorStateList.valueOf(n50Color)
        }
    }

    private fun setCommunitiesChipText(text: String) {
        with(binding.content.communitiesChip) {
            this.text = text
            setTextColor(ColorStateList.valueOf(colorSecondaryP600))
            closeIconTint = ColorStateList.valueOf(colorSecondaryP600)
            chipBackgroundColor = ColorStateList.valueOf(colorSecondaryP100)
        }
    }

    private fun handleCommunitiesState(state: UiState<List<CommunityFilter>>) = with(binding.content) {
        when (state) {
            is UiState.Success -> {
                filtersShimmer.setShimmerActive(false)
                // With no communities at all, the chip is hidden.
                communitiesChip.isVisible = state.data.isNotEmpty()
                val selectedItems = state.data.filter { it.isChecked }
                when {
                    selectedItems.isEmpty() -> resetCommunitiesChip()
                    selectedItems.size == 1 -> setCommunitiesChipText(selectedItems.first().title)
                    else -> setCommunitiesChipText(
                        translationsManager.translate(
                            R.string.label_community_plural,
                            selectedItems.size
                        )
                    )
                }
            }
            is UiState.Error -> filtersShimmer.setShimmerActive(false)
            // An error only stops the shimmer, and the chip keeps its previous look.
            UiState.Loading -> filtersShimmer.setShimmerActive(true)
        }
    }

    private fun handleDiscussionsState(state: UiState<List<DiscussionItem>>) = with(binding.content) {
        when (state) {
            is UiState.Success -> {
                loadingShimmer.setShimmerActive(false)
                state.data.updateDiscussions()
            }
            is UiState.Error -> {
                loadingShimmer.setShimmerActive(false)
                // The list and the empty state are left as they were. After a Loading state both
                // are hidden, so an error then leaves only the toast.
                showErrorToast(state.message)
            }
            UiState.Loading -> {
                // Both are hidden so that only the shimmer shows until a Success or Error arrives.
                emptyState.isVisible = false
                discussionsList.isVisible = false
                loadingShimmer.setShimmerActive(true)
            }
        }
    }

    /**
     * Registered as a property initializer because the launcher must exist before the fragment is
     * created. Results other than RESULT_OK are ignored.
     */
    private val discussionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onDiscussionResult(result.data)
        }
    }

    /**
     * Outlives the fragment's view. onCreateView returns the same root each time the view is
     * recreated.
     */
    private lateinit var binding: DiscussionsBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreation, so discussions are loaded only once
        if (!::binding.isInitialized) {
            binding = DiscussionsBinding2.inflate(inflater, container, false).apply {
                // refresh sits inside the first-inflation branch, so returning to this fragment
                // does not reload the list.
                viewModel.refresh()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupCreateButton()
        setupEmptyState()
        setupRecyclerView()
        setupCommunitiesChip()
        // Observers come last, so the chip's reset style is already set when the first filters
        // state arrives and overrides it.
        observeState()
    }

    private fun List<DiscussionItem>.updateDiscussions() {
        with(binding.content) {
            // Copies of the items are submitted, so the adapter holds objects separate from the
            // view model's list.
            adapter.submitList(this@updateDiscussions.map { it.copy() })
            // Both visibilities come from the same list. An empty page shows the empty state and
            // hides the list.
            discussionsList.isVisible = isNotEmpty()
            emptyState.isVisible = isEmpty()
        }
    }
}
