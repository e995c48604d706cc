/*
 * Shows one leaderboard's ranks in an activity, with filtering and paging through a
 * LeaderboardRanksViewModel from Koin. onCreate either receives a full Leaderboard parcelable,
 * then builds the adapter and views and loads ranks at once, or receives only an id, loads the
 * leaderboard first, and lets onLeaderboardLoaded do the same setup. Each ranks emission is
 * appended to the adapter list, with the empty-rank placeholder removed and a header item for the
 * leaderboard kept at index 0. A filter change clears the list to its first item and reloads from
 * page 1, while loadNextPage advances viewModel.page. leaderboard and leaderboardType are set
 * before the adapter is created and before ranks are requested.
 */
package com.evrinex.evrinex.core.leaderboards.view

import leaderboard.FilterChangeListener
import leaderboard.LeaderboardAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import app.ui.binding.LeaderboardsScreenBinding
import app.leaderboard.items.RankKey
import app.leaderboard.items.toRankItems
import app.deeplink.observe
import app.deeplink.observeNonNull
import org.koin.android.ext.android.getKoin
import pagination.PaginationListener
import app.leaderboard3.LeaderboardRanksViewModel

class LeaderboardDetailsScreen : HomeActivity(), FilterChangeListener, PaginationListener {
    /**
     * Resolved from Koin on first access. SYNCHRONIZED makes concurrent first accesses share one
     * instance.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LeaderboardRanksViewModel>()
    }

    /**
     * Null until a leaderboard arrives from the intent or the view model. Load calls then fall
     * back to leaderboardId.
     */
    private var leaderboard: Leaderboard? = null
    /**
     * Assigned in whichever onCreate branch runs, before any load call reads it.
     */
    private lateinit var leaderboardId: String
    /**
     * null means no filters: onFiltersChanged stores null rather than an empty list.
     */
    private var filters: ArrayList<String>? = null

    private lateinit var binding: LeaderboardsScreenBinding
    /**
     * Read by onRanksLoaded for toRankItems, so ranks must not arrive before a leaderboard has set
     * it.
     */
    private lateinit var leaderboardType: Leaderboard.LeaderboardType

    /**
     * Null until createAdapter runs, and every use goes through ?., so list updates made before
     * then are skipped.
     */
    private var adapter: LeaderboardAdapter? = null

    private fun onRanksLoaded(
        screen: LeaderboardDetailsScreen,
        it: List<Rank>?,
    ) {
        screen.binding.loader.visibility = View.GONE
        screen.binding.loader.stopShimmer()

        // Starts from a copy of the adapter's list, or from an empty list if there is no adapter
        // yet.
        val newList = ArrayList(screen.adapter?.currentList ?: emptyList())
        newList.remove(RankKey.EmptyRankKey)

        // Relies on HeaderItem equality for the same leaderboard. The first page yields [Header,
        // r1..rN], and later pages only append ranks, so the header stays once at index 0.
        if (!newList.contains(RankKey.HeaderItem(screen.leaderboard))) {
            newList.add(0, RankKey.HeaderItem(screen.leaderboard))
        }

        newList.addAll(
            it!!.toRankItems(screen.leaderboardType, it.isNotEmpty()),
        )

        // Only the latest page decides the empty state. The list is still shown and submitted, so
        // the header remains visible above it.
        if (it.isEmpty()) {
            screen.binding.emptyStateContainer.visibility = View.VISIBLE
            screen.binding.emptyTitle.setTranslatedText(R.string.feed_list_no_feed_title, -1)
            screen.binding.emptySubtitle.setTranslatedText(R.string.feed_list_no_feed_message, -1)
        }

        screen.binding.leaderboardsList.visibility = View.VISIBLE
        screen.adapter?.submitList(
            newList,
        )
    }

    private fun onLeaderboardLoaded(
        screen: LeaderboardDetailsScreen,
        it: Leaderboard,
    ) {
        screen.leaderboard = it
        screen.leaderboardType = it.leaderboardType
        // createAdapter must run before setupViews, because setupViews attaches the adapter field
        // to the RecyclerView; reversed, a null adapter would be attached.
        screen.createAdapter(it)
        screen.setupViews(it)

        // Logging happens after leaderboard is assigned, because logScreenView logs nothing while
        // it is null.
        screen.trackScreenViewIfEnabled()

        viewModel.loadRanks(screen.leaderboard?.id ?: screen.leaderboardId, screen.filters, viewModel.page)
    }

    private fun showError(
        screen: LeaderboardDetailsScreen,
        it: String,
    ) {
        Toast.makeText(screen, it, Toast.LENGTH_SHORT).show()
    }

    private fun removeHeader(
        screen: LeaderboardDetailsScreen,
        it: Unit?,
    ) {
        // Strips only the empty-rank placeholder, leaving the header and ranks in place.
        val newList = ArrayList(adapter?.currentList ?: emptyList())
        newList.remove(RankKey.EmptyRankKey)
        adapter?.submitList(newList)
    }

    private fun setupViews(leaderboard: Leaderboard) {
        val toolbarView = binding.toolbar
        toolbarView.setupToolbar(this, false, sessionCode)
        binding.navigationTitle.text = leaderboard.leaderboardTitle

        // The shimmer keeps running until onRanksLoaded hides and stops it.
        binding.loader.startShimmer()

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.leaderboardsList.apply {
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            this.adapter = this@LeaderboardDetailsScreen.adapter
        }
    }

    private fun createAdapter(it: Leaderboard) {
        val rankExtra = RankExtra(null, it.currentUserRank, it.id, it.leaderboardType)
        // Receives the leaderboard field rather than the parameter. Both callers assign that field
        // to the same object first.
        adapter =
            LeaderboardAdapter(
                rankExtra,
                sessionStore,
                { id -> openUserProfile(this, id) },
                true,
                leaderboard,
                sessionCode,
                this,
                this,
            )
    }

    private fun openUserProfile(
        screen: LeaderboardDetailsScreen,
        id: Long,
    ) {
        val intent = Intent(screen, ProfileScreen::class.java)
        intent.putExtra("user_id_extra", id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        screen.startActivity(intent)
    }

    private var enabled: Boolean = true

    override val screenViewEnabled: Boolean get() = enabled

    /**
     * Ignores screenId and logs the title with the id, e.g. "Weekly (42)". Nothing is logged while
     * leaderboard is null.
     */
    override fun logScreenView(screenId: String?) {
        leaderboard?.let { current ->
            super.logScreenView(current.title + " (${current.id})")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaderboardsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // There are two entry modes: a full leaderboard parcelable, or only a leaderboard id
        // string.
        if (intent.extras?.containsKey("leaderboard_extra") == true) {
            val extras = intent.extras ?: return
            val parcelable =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("leaderboard_extra", Leaderboard::class.java)
                } else {
                    extras.getParcelable<Parcelable>("leaderboard_extra") as? Leaderboard
                }

            // Returning here, like the other early returns, also skips registering the observers
            // below.
            if (parcelable == null) return

            leaderboard = parcelable
            leaderboardId = parcelable.id

            leaderboardType = parcelable.leaderboardType
            createAdapter(parcelable)
            setupViews(parcelable)

            // Ranks are requested immediately with the view model's current page.
            viewModel.loadRanks(leaderboard?.id ?: leaderboardId, filters, viewModel.page)
        } else {
            val extras = intent.extras ?: return
            // A missing id string ends onCreate before any load starts.
            leaderboardId = extras.getString("leaderboard_id_extra") ?: return
            viewModel.loadLeaderboard(leaderboardId)
        }

        // Observers are registered after the load calls were issued in this same method.
        viewModel.ranks.observeNonNull(this) { onRanksLoaded(this, it) }
        viewModel.leaderboard.observeNonNull(this) { onLeaderboardLoaded(this, it) }
        viewModel.error.observeNonNull(this) { showError(this, it) }
        viewModel.removeHeader.observe(this) { removeHeader(this, it) }
    }

    override fun onFiltersChanged(filters: List<Any>) {
        // Filters of any type are converted to strings with toString.
        val filtersList = ArrayList(filters.map { it.toString() })
        val isEmptyFilter = filtersList.isEmpty()

        this.filters = filtersList
        // An empty filter list becomes null, so loadRanks receives null rather than an empty list.
        if (isEmptyFilter) {
            this.filters = null
        }

        // Keep only the first item while the filtered ranks reload.
        adapter?.apply {
            updateFilters(this@LeaderboardDetailsScreen.filters)
            val formerList = this.currentList?.get(0) as RankKey?
            submitList(listOfNotNull(formerList))
        }

        // Hides the list and empty state and shows the loader until onRanksLoaded runs for the new
        // filter.
        binding.emptyStateContainer.visibility = View.GONE
        binding.leaderboardsList.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        binding.loader.startShimmer()

        // Paging restarts after a filter change: after pages 1–3, a change loads page 1, and the
        // next scroll asks for page 2.
        viewModel.page = 1
        viewModel.loadRanks(leaderboard?.id ?: leaderboardId, this.filters, viewModel.page)
    }

    override fun loadNextPage() {
        // Uses the loaded leaderboard's id when there is one, otherwise the id from the intent.
        val id = leaderboard?.id ?: leaderboardId
        val filters = filters
        // The page is incremented before loading, so the request is for the page after the last
        // one loaded.
        viewModel.page++

        viewModel.loadRanks(id, filters, viewModel.page)
    }
}
