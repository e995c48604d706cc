/*
 * Drives a two-level screen: a paged list of leaderboards, optionally filtered by community, and a
 * paged list of ranks for the selected leaderboard. Each list has its own page counter, exhausted
 * flag and accumulating ArrayList. The list is cleared on page 1; on later pages its placeholder
 * keys are removed before the new page is appended. readArguments starts the flow by setting the
 * community and loading page 1, and the next-page methods stop once their exhausted flag is set.
 * Every result reaches the view as a UiState holding the accumulated list, including on errors.
 */
package app.leaderboard3

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import app.leaderboard.items.LeaderboardKey
import app.leaderboard.items.RankKey
import app.leaderboard.items.toLeaderboardKeys
import app.leaderboard.items.toRankItems
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.interactor.GetLeaderboards
import com.evrinex.core.leaderboards.interactor.GetRanks
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.launch

class LeaderboardsViewModel2(
    private val getLeaderboards: GetLeaderboards,
    private val getRanks: GetRanks,
    private val permissionsManager: PermissionsManager,
) : BaseViewModel() {
    private val _leaderboards: MutableLiveData<UiState<List<LeaderboardKey>>> =
        MutableLiveData<UiState<List<LeaderboardKey>>>()

    /** Entry-list LiveData — `UiState.Success` carries appended leaderboard items (page accumulation via `leaderboardItems`). */
    val leaderboards: LiveData<UiState<List<LeaderboardKey>>>
        get() = _leaderboards

    private val _selectedLeaderboard: MutableLiveData<Leaderboard> = MutableLiveData<Leaderboard>()
    val selectedLeaderboard: LiveData<Leaderboard>
        get() = _selectedLeaderboard
    private val _profile: SingleLiveEvent<Long> = SingleLiveEvent<Long>()
    val profile: LiveData<Long>
        get() = _profile
    private val _ranksLiveDataEvent: MutableLiveData<UiState<List<RankKey>>> = MutableLiveData<UiState<List<RankKey>>>()
    val ranksLiveDataEvent: LiveData<UiState<List<RankKey>>>
        get() = _ranksLiveDataEvent

    /**
     * These lists hold all pages loaded so far and are passed to each UiState as they stand.
     */
    private val leaderboardItems: ArrayList<LeaderboardKey> = ArrayList()
    private val rankItems: ArrayList<RankKey> = ArrayList()
    /**
     * Null unless readArguments found a community id. The value is passed as is to
     * getLeaderboards.
     */
    private var selectedCommunityId: Long? = null
    private var leaderboardPage: Int = 1
    private var rankPage: Int = 1
    private var leaderboardsExhausted = false
    private var ranksExhausted = false

    fun readArguments(data: Bundle?) {
        if (data != null) {
            // -1 is both the default for a missing key and the marker for no community.
            data.getLong("selected_community_extra_id", -1).let {
                if (it != -1L) {
                    selectedCommunityId = it
                }
            }
        }
        loadLeaderboards()
    }

    fun loadNextLeaderboardsPage() {
        if (leaderboardsExhausted) return
        // The counter advances before loadLeaderboards, which reads it for the request.
        leaderboardPage++
        loadLeaderboards(showLoading = false)
    }

    fun loadNextRanksPage() {
        if (ranksExhausted) return
        rankPage++
        loadRanks(showLoading = false)
    }

    fun openProfile(profileId: Long) {
        if (!permissionsManager.canReadOtherProfile()) return
        _profile.setValue(profileId)
    }

    private fun loadLeaderboards(showLoading: Boolean = true) = viewModelScope.launch {
        if (showLoading) _leaderboards.setValue(UiState.Loading)
        when (val result = getLeaderboards(selectedCommunityId, leaderboardPage)) {
            is ExecutionResult.Success -> {
                // First page of a fresh load: clear previous content
                if (leaderboardPage == 1) leaderboardItems.clear() else leaderboardItems.removeAll { it is LeaderboardKey.LoaderKey }
                // An empty page marks the list exhausted. A lone leaderboard on page 1 also does,
                // just below.
                leaderboardsExhausted = result.data.isEmpty()
                // A single leaderboard on page 1 is auto-selected and its ranks load at once. The
                // setValue must come before loadRanks, because loadRanks reads
                // selectedLeaderboard.value and returns without loading if it is null.
                if (result.data.size == 1 && leaderboardPage == 1) {
                    leaderboardsExhausted = true
                    _selectedLeaderboard.setValue(result.data.single())
                    loadRanks()
                }
                // The flag is true while more pages may follow. For example, a page of 10 on page
                // 2 passes true, and an empty page passes false.
                leaderboardItems.addAll(result.data.toLeaderboardKeys(!leaderboardsExhausted))
                _leaderboards.setValue(UiState.Success(leaderboardItems))
            }
            is ExecutionResult.ApiError -> _leaderboards.setValue(UiState.Error(result.modifiedResponse, leaderboardItems))
            is ExecutionResult.NetworkError -> _leaderboards.setValue(UiState.Error(result.errorMessage, leaderboardItems))
        }
    }

    private fun loadRanks(showLoading: Boolean = true) = viewModelScope.launch {
        // Without a selected leaderboard nothing is requested and no state is posted.
        val leaderboard = selectedLeaderboard.value ?: return@launch
        if (showLoading) _ranksLiveDataEvent.setValue(UiState.Loading)
        when (val result = getRanks.execute(leaderboard.id, page = rankPage)) {
            is ExecutionResult.Success -> {
                if (rankPage == 1) rankItems.clear() else rankItems.removeAll { it is RankKey.EmptyRankKey }
                ranksExhausted = result.data.isEmpty()
                // An empty page appends nothing but still posts Success with the ranks so far.
                // rankPage stays advanced, and further next-page calls return early.
                if (!ranksExhausted) {
                    rankItems.addAll(result.data.toRankItems(leaderboard.leaderboardType, true))
                }
                _ranksLiveDataEvent.setValue(UiState.Success(rankItems))
            }
            is ExecutionResult.ApiError -> _ranksLiveDataEvent.setValue(UiState.Error(result.modifiedResponse, rankItems))
            is ExecutionResult.NetworkError -> _ranksLiveDataEvent.setValue(UiState.Error(result.errorMessage, rankItems))
        }
    }
}
