/*
 * Shows a paginated list of leaderboards in a fragment, using a LeaderboardsViewModel taken from
 * Koin. onCreateView builds the binding, adapter and observers once, then requests page 1;
 * loadNextPage, from PaginationListener, increments the view model's page and requests it. Each
 * emitted page is appended to the adapter's list after the loader key is removed, and an empty
 * result swaps the list for an empty-state panel. Row clicks go to viewModel.selectUser, and ids
 * emitted on profileClicks open ProfileScreen.
 */
package com.evrinex.evrinex.core.leaderboards.view

import leaderboard.TranslatedLeaderboardAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.ui.binding.LeaderboardsBinding
import app.leaderboard.items.LeaderboardKey
import app.leaderboard.items.toLeaderboardKeys
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import org.koin.android.ext.android.getKoin
import pagination.PaginationListener
import app.leaderboard3.LeaderboardsViewModel

class FragmentMenuLeaderboards : BaseFragment(R.layout.layout_fragment_menu_leaderboards), PaginationListener {
    /**
     * Resolved from Koin on first access. SYNCHRONIZED makes concurrent first accesses share one
     * instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LeaderboardsViewModel>()
    }
    /**
     * Checked with isInitialized in onCreateView, so the views, observers and first load are set
     * up only once per fragment instance, even when onCreateView runs again.
     */
    private lateinit var binding: LeaderboardsBinding

    private val adapter by lazy {
        createAdapter(this)
    }

    /**
     * Row clicks do not navigate here. The id goes to viewModel.selectUser, and navigation happens
     * in onUserProfileClick when profileClicks emits.
     */
    private fun createAdapter(leaderboards: FragmentMenuLeaderboards): TranslatedLeaderboardAdapter {
        return TranslatedLeaderboardAdapter(leaderboards) { id ->
            onUserClick(leaderboards, id)
        }
    }

    private fun onUserClick(
        leaderboards: FragmentMenuLeaderboards,
        id: Long,
    ) {
        leaderboards.viewModel.selectUser(id)
    }

    /**
     * Runs on every loaded page, so any result ends the initial loading state: the shimmer is
     * stopped and hidden whether or not data arrived.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.emptyStateContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.loaderBinding.shimmer.stopShimmer()
        binding.loaderBinding.parent.visibility = View.GONE

        binding.leaderboardsList.visibility = if (isEmpty) View.GONE else View.VISIBLE

        if (isEmpty) {
            binding.emptyTitle.setTranslatedText(R.string.leaderboard_leaderboards_list_empty, -1)
            binding.emptySubtitle.setTranslatedText(R.string.leaderboard_empty_state_description, -1)
        }
    }

    private fun openSearch(
        leaderboards: FragmentMenuLeaderboards,
        view: View,
    ) {
        leaderboards.startActivity(Intent(leaderboards.activity, GlobalSearchScreen::class.java))
    }

    private fun onLeaderboardsLoaded(
        leaderboards: FragmentMenuLeaderboards,
        it: List<Leaderboard>?,
    ) {
        leaderboards.updateEmptyState(it.isNullOrEmpty())
        // Works on a copy of currentList and submits that new list instead of mutating the
        // adapter's list in place.
        val currentList = ArrayList(leaderboards.adapter.currentList)
        // The loader placeholder is dropped before the new keys are appended. For example, [A, B,
        // LoaderKey] plus a page yielding [C, D] becomes [A, B, C, D], plus whatever
        // toLeaderboardKeys itself emits.
        currentList.remove(LeaderboardKey.LoaderKey)
        currentList.addAll(it!!.toLeaderboardKeys())
        leaderboards.adapter.submitList(currentList)
    }

    private fun showError(
        leaderboards: FragmentMenuLeaderboards,
        it: String,
    ) {
        Toast.makeText(leaderboards.activity, it, Toast.LENGTH_SHORT).show()
    }

    // Drops the trailing item of the current list.
    private fun removeLeadingItem(
        leaderboards: FragmentMenuLeaderboards,
        it: Unit?,
    ) {
        val currentList = ArrayList(leaderboards.adapter.currentList)
        // remove(element) deletes the first element equal to last(). That is the final item unless
        // an equal key appears earlier in the list.
        currentList.remove(currentList.last())
        leaderboards.adapter.submitList(currentList)
    }

    /**
     * Has the same body as removeLeadingItem: it submits a copy without its last element.
     */
    private fun removeLeadingEntry(
        leaderboards: FragmentMenuLeaderboards,
        it: Unit?,
    ) {
        val currentList = ArrayList(leaderboards.adapter.currentList)
        currentList.remove(currentList.last())
        leaderboards.adapter.submitList(currentList)
    }

    private fun onUserProfileClick(
        leaderboards: FragmentMenuLeaderboards,
        it: Long?,
    ) {
        // A null id returns early and opens nothing.
        leaderboards.openProfile(it ?: return)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the view is recreated, the existing binding root is returned as-is, so page 1 is
        // not requested again and observers are not added twice.
        if (!::binding.isInitialized) {
            binding = LeaderboardsBinding.inflate(inflater, container, false)
            binding.searchIcon.setOnClickListener { openSearch(this, it) }

            // The shimmer keeps running until the first leaderboards emission reaches
            // updateEmptyState.
            binding.loaderBinding.shimmer.startShimmer()

            binding.navigationTitle.setTranslatedText(R.string.title_navigation_leaderboards, -1)

            val layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            binding.leaderboardsList.apply {
                isNestedScrollingEnabled = false
                this.layoutManager = layoutManager
                this.adapter = this@FragmentMenuLeaderboards.adapter
            }

            viewModel.leaderboards.observeNonNullFragment(this) { onLeaderboardsLoaded(this, it) }
            viewModel.error.observeNonNullFragment(this) { showError(this, it) }
            viewModel.removeLeading.observeFragment(this) { removeLeadingItem(this, it) }
            // Numbering starts at 1 here. loadNextPage increments viewModel.page before loading,
            // so it relies on page holding the last requested number.
            viewModel.loadPage(1)

            viewModel.removeLeading.observeFragment(this) { removeLeadingEntry(this, it) }
            viewModel.profileClicks.observeFragment(this) { onUserProfileClick(this, it) }
        }
        return binding.root
    }

    override val isScreenViewLogEnabled: Boolean
        get() = enabled

    override fun loadNextPage() {
        // Increment, then load: after page 1, the next call requests page 2.
        viewModel.page++
        viewModel.loadPage(viewModel.page)
    }

    private var enabled: Boolean = true

    private fun openProfile(userId: Long) {
        val intent = Intent(requireContext(), ProfileScreen::class.java)
        intent.putExtra("user_id_extra", userId)
        // Assigning flags replaces any flags already on the intent, so the profile starts with
        // only FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
