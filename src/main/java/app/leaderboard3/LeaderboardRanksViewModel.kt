package app.leaderboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.interactor.GetLeaderboardById
import com.evrinex.core.leaderboards.interactor.GetRanks
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank
import kotlinx.coroutines.launch

class LeaderboardRanksViewModel(
    private val getRanksUseCase: GetRanks,
    private val getLeaderboardByIdUseCase: GetLeaderboardById,
) : BaseViewModel() {

    val leaderboardLiveData: MutableLiveData<Leaderboard> = MutableLiveData<Leaderboard>()
    val ranksLiveData: MutableLiveData<List<Rank>> = MutableLiveData<List<Rank>>()
    val errorLiveData: MutableLiveData<String> = MutableLiveData<String>()

    var page = 1
    val refreshRanksEvent: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()

    /**
     * Uses the page argument, not the page property; the property is neither read nor updated
     * here.
     */
    fun loadRanks(id: String, items: List<Rank>?, page: Int) = viewModelScope.launch {
        when (val result = getRanksUseCase.execute(id, items, page)) {
            is ExecutionResult.Success -> {
                val ranks = result.data
                // An empty page after the first fires refreshRanksEvent instead of posting an
                // empty list. An empty first page is still posted.
                if (page > 1 && ranks.isEmpty()) {
                    refreshRanksEvent.call()
                } else {
                    // Posts only this page's ranks; nothing is accumulated here.
                    ranksLiveData.m(ranks)
                }
            }
            is ExecutionResult.NetworkError -> errorLiveData.m(result.errorMessage)
            is ExecutionResult.ApiError -> errorLiveData.m(result.modifiedResponse)
        }
    }

    fun loadLeaderboard(id: String) = viewModelScope.launch {
        when (val result = getLeaderboardByIdUseCase.execute(id)) {
            is ExecutionResult.Success -> leaderboardLiveData.m(result.data)
            is ExecutionResult.NetworkError -> errorLiveData.m(result.errorMessage)
            is ExecutionResult.ApiError -> errorLiveData.m(result.modifiedResponse)
        }
    }
}
