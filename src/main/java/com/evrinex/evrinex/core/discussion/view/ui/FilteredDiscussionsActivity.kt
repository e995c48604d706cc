/*
 * Shows a list of discussions, driven by the UiState values that CommunityDiscussionsViewModel
 * publishes through LiveData. onCreate inflates the binding, sets up the toolbar, empty state and
 * list, and subscribes to state before handing the intent extras to the view model. Loading starts
 * the shimmer. Success stops it and shows the items. Error stops it and shows a toast. Tapping an
 * item opens DiscussionDetailsActivity through a result launcher, an OK result goes back to the
 * view model, and the adapter's load-more callback requests the next page.
 */
package com.evrinex.evrinex.core.discussion.view.ui

import app.discussions2.DiscussionsAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.melaleuca.android.R
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import contract.CommunityDetailsContract
import app.ui.binding.FilteredDiscussionsBinding
import app.deeplink.setShimmerActive
import app.deeplink.observeNonNull
import app.discussions.item.DiscussionItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import app.social.viewmodel.CommunityDiscussionsViewModel

class FilteredDiscussionsActivity : HomeActivity() {

    private val viewModel: CommunityDiscussionsViewModel by viewModel()

    private lateinit var binding: FilteredDiscussionsBinding

    /**
     * Returns the value of showNavigationIcon, which starts as true.
     */
    override val screenViewEnabled: Boolean
        get() = showNavigationIcon
    private var showNavigationIcon: Boolean = true

    /**
     * Built lazily, so the adapter and its callbacks into this activity are created on first
     * access, in setupDiscussionsList.
     */
    private val discussionsAdapter: DiscussionsAdapter by lazy { createAdapter() }

    /**
     * Registering in a property initializer runs during construction, which meets the rule that
     * result launchers are registered before the activity is started.
     */
    private val detailsLauncher = registerForActivityResult(
        CommunityDetailsContract()
    ) { onDetailsResult(it) }

    private val textColor by lazy { resolveTextColor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilteredDiscussionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeState()

        // Runs after observeState, so the observer is already attached when the view model
        // receives its arguments. The extras may be null if the intent carries none.
        viewModel.onArgumentsReceived(intent?.extras)
    }

    private fun setupViews() {
        setupToolbar()
        setupEmptyState()
        setupDiscussionsList()
    }

    private fun observeState() {
        viewModel.getDiscussionsLiveData().observeNonNull(this) { onStateChanged(it) }
    }

    private fun setupToolbar() {
        val toolbarBinding = binding.toolbar
        val toolbar = toolbarBinding.toolbar
        ToolbarHelper.setupToolbar(toolbar, this, false, sessionCode, -1)
        toolbarBinding.searchButton.also {
            it.setColorFilter(sessionCode)
            it.setOnClickListener { onSearchClicked() }
        }
        toolbarBinding.title.also {
            it.setTextColor(textColor)
            it.setTranslatedText(R.string.title_navigation_discussions, -1)
        }
    }

    private fun setupEmptyState() {
        with(binding) {
            emptyTitle.setTranslatedText(R.string.label_empty_posts, -1)
            emptyImage.setColorFilter(
                sessionCode,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun setupDiscussionsList() {
        binding.discussionsList.adapter = discussionsAdapter
    }

    private fun onStateChanged(state: UiState<List<DiscussionItem>>) {
        with(binding.shimmerContainer) {
            renderState(state)
        }
    }

    /**
     * Written as an extension on the shimmer container, so the shimmer toggles apply to this. The
     * when handles the Loading, Success and Error cases of UiState.
     */
    private fun ShimmerFrameLayout.renderState(state: UiState<List<DiscussionItem>>) {
        when (state) {
            UiState.Loading -> this.setShimmerActive(true)

            is UiState.Success -> {
                this.setShimmerActive(false)
                showDiscussions(state.data)
            }

            is UiState.Error -> {
                this.setShimmerActive(false)
                showErrorToast(state.message)
            }
        }
    }

    private fun showDiscussions(discussions: List<DiscussionItem>) {
        // Each item is mapped through copy(), so the adapter receives a new list of new instances
        // rather than the objects held in the state.
        discussionsAdapter.submitList(discussions.map { it.copy() })
        // The two flags are inverses: an empty list hides the list and shows the empty view, while
        // three items show the list and hide the empty view.
        binding.discussionsList.isGone = discussions.isEmpty()
        binding.emptyRoot.isVisible = discussions.isEmpty()
    }

    private fun onSearchClicked() = openGlobalSearch()

    private fun createAdapter(): DiscussionsAdapter = DiscussionsAdapter(
        onClick = { id -> onDiscussionClicked(id) },
        onLoadMore = { onRefreshRequested() }
    )

    private fun onDiscussionClicked(id: Long) = openDiscussionDetails(id)

    private fun onRefreshRequested() = viewModel.loadNextPage()

    private fun resolveTextColor() = ContextCompat.getColor(this, R.color.n900)

    private fun onDetailsResult(activityResult: ActivityResult) {
        // Any other result code, including a cancel, is ignored. The result intent goes to the
        // view model unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK) viewModel.onDiscussionResult(activityResult.data)
    }

    /**
     * The clicked id travels to the details screen under the key discussion_id_extra.
     */
    private fun openDiscussionDetails(id: Long) = detailsLauncher.launch(
        Intent(this, DiscussionDetailsActivity::class.java)
            .putExtra("discussion_id_extra", id)
    )

    private fun openGlobalSearch() =
        startActivity(Intent(this, GlobalSearchScreen::class.java))
}
