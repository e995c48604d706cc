/*
 * Shows a community leaderboards screen with two panels that share one binding: a paginated list
 * of leaderboards and a details panel with one leaderboard's description and ranks. Four
 * view-model streams drive the screen: the leaderboard list state, the selected leaderboard, the
 * rank list state and a profile id. Whichever list most recently entered Loading hides the other
 * panel, so only one panel shows at a time. A new rank adapter is built each time a leaderboard is
 * bound, and later rank results go to that adapter. The description collapses to five lines, and
 * the show-more button toggles between five lines and unlimited lines.
 */
package app.leaderboards.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseFragment
import pagination.PaginationListener
import app.common.state.UiState
import app.deeplink.htmlToPlainText
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.leaderboard3.LeaderboardsViewModel2
import app.leaderboard.items.LeaderboardKey
import app.leaderboard.items.RankKey
import app.config.ColorScheme
import app.ui.binding.CommunityLeaderboardsBinding
import app.ui.binding.LeaderboardDetailsBinding
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import leaderboard.LeaderboardAdapter
import leaderboard.TranslatedLeaderboardAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaderboardsFragment : BaseFragment(R.layout.fragment_community_leaderboards) {

    /**
     * Color scheme passed to every rank adapter that bindLeaderboard builds.
     */
    private val dataSource: ColorScheme by inject()

    private lateinit var binding: CommunityLeaderboardsBinding
    private val viewModel: LeaderboardsViewModel2 by viewModel()

    /**
     * Replaced on each bindLeaderboard call. It stays null until the first leaderboard arrives, so
     * rank results that come before then are not shown.
     */
    private var rankAdapter: LeaderboardAdapter? = null

    /**
     * Resolved on first use, which is setupShowMoreButton during onViewCreated, and then kept for
     * the fragment's lifetime.
     */
    private val colorPrimary: Int by lazy { resolveAccentColor() }

    /**
     * Created once and reattached to rvLeaderboards on every onViewCreated, so the leaderboard
     * list survives view recreation.
     */
    private val leaderboardAdapter by lazy { createLeaderboardAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once and reused on later onCreateView calls, so view-model
        // arguments are read only on the first creation.
        if (!::binding.isInitialized) {
            binding = CommunityLeaderboardsBinding.inflate(inflater, container, false)
            viewModel.readArguments(arguments)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEmptyStates()
        observeViewModel()
    }

    /**
     * Uses the configured secondary color string when one is present and falls back to the
     * brand_secondary resource otherwise. Color.parseColor throws on a string it cannot parse
     * instead of falling back.
     */
    private fun resolveAccentColor(): Int {
        configurationsManager.configuration?.let {
            it.config?.parameters?.colorSecondary?.value?.apply {
                return Color.parseColor(this)
            }
        }
        return ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    private fun renderLeaderboardsState(state: UiState<List<LeaderboardKey>>) = with(binding.leaderboards) {
        when (state) {
            // Loading hides the details panel and shows the list panel with only the shimmer
            // visible, so the list and empty views reappear only on Success or Error.
            UiState.Loading -> {
                binding.leaderboards.loaderBinding.shimmer.setShimmerActive(true)
                binding.leaderboardDetails.root.isVisible = false
                root.isVisible = true
                rvLeaderboards.isVisible = false
                emptyStateContainer.isVisible = false
            }

            is UiState.Success -> {
                binding.leaderboards.loaderBinding.shimmer.setShimmerActive(false)
                showLeaderboards(state.data)
            }

            is UiState.Error -> {
                binding.leaderboards.loaderBinding.shimmer.setShimmerActive(false)
                showToast(state.message)
                // On an error, any data carried with the state is still shown, and with no data
                // the empty-state container appears.
                showLeaderboards(state.data ?: emptyList())
            }
        }
    }

    private fun renderRanksState(state: UiState<List<RankKey>>) = with(binding.leaderboardDetails) {
        when (state) {
            // Mirrors the leaderboard branch: loading ranks hides the leaderboard panel, which
            // switches the screen to the details panel.
            UiState.Loading -> {
                binding.leaderboardDetails.loader.shimmer.setShimmerActive(true)
                binding.leaderboards.root.isVisible = false
                root.isVisible = true
                rvRanks.isVisible = false
                emptyStateContainer.isVisible = false
            }

            is UiState.Success -> {
                binding.leaderboardDetails.loader.shimmer.setShimmerActive(false)
                showRanks(state.data)
            }

            is UiState.Error -> {
                binding.leaderboardDetails.loader.shimmer.setShimmerActive(false)
                showToast(state.message)
                showRanks(state.data ?: emptyList())
            }
        }
    }

    /**
     * Runs on every onViewCreated to set up the empty texts, the button and the list adapter
     * before the observers start delivering state.
     */
    private fun setupEmptyStates() {
        showEmptyState()
        showNoFeedState()
    }

    private fun showEmptyState() = with(binding.leaderboards) {
        emptyTitle.setTranslatedText(R.string.leaderboard_leaderboards_list_empty, -1)
        emptySubtitle.setTranslatedText(R.string.leaderboard_empty_state_description, -1)
        rvLeaderboards.adapter = leaderboardAdapter
    }

    private fun showNoFeedState() {
        val b = binding.leaderboardDetails
        // Also sets the button's text, color and click handler. Its visibility is decided later by
        // updateShowMoreVisibility.
        setupShowMoreButton()
        b.emptyTitle.setTranslatedText(R.string.feed_list_no_feed_title, -1)
        b.emptySubtitle.setTranslatedText(R.string.feed_list_no_feed_message, -1)
    }

    /**
     * Reaching the end of the list asks the view model for the next leaderboard page, and a
     * profile tap goes through viewModel.openProfile.
     */
    private fun createLeaderboardAdapter() = TranslatedLeaderboardAdapter(
        paginationListener = object : PaginationListener {
            override fun loadNextPage() {
                viewModel.loadNextLeaderboardsPage()
            }
        },
        onProfileClick = { id -> onRankSelected(id) },
    )

    private fun onRankSelected(id: Long) {
        viewModel.openProfile(id)
    }

    private fun observeViewModel() {
        viewModel.leaderboards.observeNonNullFragment(this) {
            renderLeaderboardsState(it)
        }
        viewModel.selectedLeaderboard.observeNonNullFragment(this) {
            bindLeaderboard(it)
        }
        viewModel.ranksLiveDataEvent.observeNonNullFragment(this) {
            renderRanksState(it)
        }
        // The view model sends a profile id back here after openProfile, which then starts the
        // profile screen.
        viewModel.profile.observeNonNullFragment(this) {
            openProfile(it)
        }
    }

    private fun openProfile(userId: Long) {
        val intent = Intent(requireContext(), ProfileScreen::class.java).apply {
            putExtra("user_id_extra", userId)
            // NEW_TASK replaces any flags set earlier on this intent.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    private fun setupShowMoreButton(): TranslatableMaterialButton {
        val detailsBinding = binding.leaderboardDetails
        val button = detailsBinding.btnShowMore
        button.setTranslatedText(R.string.button_show_more, -1)
        button.setTextColor(colorPrimary)
        button.setSafeClickListener {
            toggleDescription(
                detailsBinding,
                button,
                it
            )
        }
        return button
    }

    private fun toggleDescription(
        detailsBinding: LeaderboardDetailsBinding,
        button: TranslatableMaterialButton,
        view: View
    ) {
        // An unlimited maxLines marks the expanded state. For example, tapping when expanded sets
        // five lines and the "show more" label, and tapping again restores unlimited lines and the
        // "show less" label.
        if (detailsBinding.tvDescription.maxLines == Int.MAX_VALUE) {
            detailsBinding.tvDescription.maxLines = 5
            button.setTranslatedText(R.string.button_show_more, -1)
            button.setIconResource(R.drawable.ic_chevron_down)
        } else {
            detailsBinding.tvDescription.maxLines = Int.MAX_VALUE
            button.setTranslatedText(R.string.button_show_less, -1)
            button.setIconResource(R.drawable.ic_chevron_up)
        }
    }

    private fun bindLeaderboard(leaderboard: Leaderboard) = with(binding.leaderboardDetails) {
        tvTitle.text = leaderboard.leaderboardTitle

        tvDescription.visibility = if (leaderboard.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // Resets any earlier collapse so the line count measured after layout reflects the full
        // new description.
        tvDescription.maxLines = Int.MAX_VALUE

        // Posted so that it runs after the text below is set and laid out, because lineCount is
        // only valid once layout has run.
        tvDescription.post {
            updateShowMoreVisibility(
                this,
                tvDescription
            )
        }

        tvDescription.text = leaderboard.description?.htmlToPlainText()


        // Carries the current user's rank and the leaderboard's id and type into the rank adapter.
        val rankExtra = RankExtra(
            currentUserRank = leaderboard.currentUserRank,
            leaderboardId = leaderboard.id,
            leaderboardType = leaderboard.leaderboardType
        )
        // A new adapter for each leaderboard drops the previous leaderboard's ranks, and its
        // pagination requests the next rank page.
        val adapter = LeaderboardAdapter(
            rankExtra = rankExtra,
            colorScheme = dataSource,
            onUserClick = { user -> onUserSelected(user) },
            isExpanded = true,
            paginationListener = object : PaginationListener {
                override fun loadNextPage() {
                    viewModel.loadNextRanksPage()
                }
            }
        )
        rankAdapter = adapter
        rvRanks.adapter = adapter
    }


    private fun showLeaderboards(list: List<LeaderboardKey>) = with(binding.leaderboards) {
        emptyStateContainer.isVisible = list.isEmpty()
        rvLeaderboards.isVisible = list.isNotEmpty()
        // Submits a copy, so later changes to the caller's list do not affect what the adapter
        // holds.
        leaderboardAdapter.submitList(list.toList())
    }

    private fun showRanks(list: List<RankKey>) =
        with(
            binding.leaderboardDetails
        ) {
            emptyStateContainer.isVisible = list.isEmpty()
            rvRanks.isVisible = list.isNotEmpty()
            // Skipped while no leaderboard has been bound yet.
            rankAdapter?.submitList(list.toList())
        }

    // Collapses a long description to five lines and only then shows the toggle button.
    private fun updateShowMoreVisibility(
        detailsBinding: LeaderboardDetailsBinding,
        textView: TextView
    ) {
        val showMoreButton = detailsBinding.btnShowMore
        // For example, a description measured at 8 lines is clamped to 5 and shows the button,
        // while one of 3 lines leaves the button hidden.
        val needsShowMore = if (textView.lineCount > 5) {
            textView.maxLines = 5
            true
        } else {
            false
        }
        showMoreButton.isVisible = needsShowMore
    }

    /**
     * Same path as onRankSelected: the view model answers through the profile stream, and
     * openProfile then starts the screen.
     */
    private fun onUserSelected(id: Long) {
        viewModel.openProfile(id)
    }
}
