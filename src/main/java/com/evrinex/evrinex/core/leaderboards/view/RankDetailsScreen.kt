/*
 * Shows the leaderboard positions for one rank, taking the leaderboard, rank and community filters
 * from a RankExtra passed in the launching intent. onCreate reads that extra, wires the list
 * adapter, subscribes to the view model's positions, error and clear streams, and then requests
 * the first page. Each later page is requested through loadNextPage, which the adapter calls back
 * as this screen's PaginationListener. Page numbering lives in viewModel.page, which both request
 * paths read.
 */
package com.evrinex.evrinex.core.leaderboards.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HomeActivity
import app.base.setupToolbar
import app.deeplink.observe
import app.deeplink.observeNonNull
import app.leaderboard.items.PositionKey
import app.leaderboard.items.toPositionItems
import app.ui.binding.RankDetailsBinding
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.model.RankExtra
import leaderboard.LeaderboardPositionAdapter
import org.koin.android.ext.android.inject
import pagination.PaginationListener
import app.leaderboard3.PositionsViewModel

class RankDetailsScreen : HomeActivity(), PaginationListener {

    val viewModel: PositionsViewModel by inject()
    private lateinit var binding: RankDetailsBinding
    private lateinit var positionsAdapter: LeaderboardPositionAdapter
    private lateinit var multipleRankExtra: RankExtra
    private lateinit var selectedRank: Rank
    private var communityFilters: List<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RankDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33 and later use the typed lookup, and older versions use the untyped call with a
        // safe cast. A missing or mistyped extra makes onCreate return after the empty layout is
        // shown, and no request is made.
        val multipleRankExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("multiple_rank_extra", RankExtra::class.java)
        } else {
            intent.getParcelableExtra("multiple_rank_extra") as? RankExtra
        } ?: return

        this.multipleRankExtra = multipleRankExtra
        // A RankExtra without a selected rank also stops setup here, before the adapter or any
        // observer exists.
        this.selectedRank = multipleRankExtra.selectedRank ?: return
        this.communityFilters = multipleRankExtra.communityFilters
        positionsAdapter = LeaderboardPositionAdapter(sessionStore, multipleRankExtra, this)
        binding.toolbar.setupToolbar(this, false, sessionCode)
        binding.navigationTitle.text = selectedRank.rank.toString()
        binding.loader.startShimmer()

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        with(binding.participantsList) {
            isNestedScrollingEnabled = false
            setLayoutManager(layoutManager)
            adapter = positionsAdapter
        }

        viewModel.positions.observeNonNull(this) { ranks ->
            binding.loader.visibility = View.GONE
            binding.loader.stopShimmer()

            // Results are appended to a copy of the shown list rather than replacing it, so pages
            // build up. The empty placeholder is dropped first so it never sits between pages; for
            // example, [A, B, Empty] plus a page [C] becomes [A, B, C].
            val currentList = ArrayList(positionsAdapter.currentList)
            currentList.remove(PositionKey.EmptyPositionKey)
            currentList.addAll(ranks.toPositionItems(multipleRankExtra.leaderboardType))

            positionsAdapter.submitList(currentList)
        }

        viewModel.errorHandler.observeNonNull(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        // Despite the stream's name, only the placeholder row is removed here, and already loaded
        // positions stay.
        viewModel.clearPositions.observe(this) {
            val list = ArrayList(positionsAdapter.currentList)
            list.remove(PositionKey.EmptyPositionKey)
            positionsAdapter.submitList(list)
        }

        // The first request uses whatever page value the view model currently holds, without
        // changing it.
        viewModel.getDetailsPositions(
            leaderboardId = multipleRankExtra.leaderboardId,
            rank = selectedRank.rank,
            partnerCommunities = communityFilters.orEmpty(),
            page = viewModel.page,
        )
    }

    override fun loadNextPage() {
        // The pre-increment stores the new page in the view model before sending it, so a page of
        // 1 requests 2 and leaves 2 stored for the next call.
        viewModel.getDetailsPositions(
            leaderboardId = multipleRankExtra.leaderboardId,
            rank = selectedRank.rank,
            partnerCommunities = communityFilters.orEmpty(),
            page = ++viewModel.page,
        )
    }
}
