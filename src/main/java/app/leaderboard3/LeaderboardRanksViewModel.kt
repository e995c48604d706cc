/*
 * Loads one leaderboard and pages of its ranks through use cases and publishes the results as
 * LiveData for the view. Each call launches a coroutine in viewModelScope and maps the
 * ExecutionResult. Success sets leaderboard or ranks, while ApiError and NetworkError both set the
 * shared error text.
 */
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

    val leaderboard: MutableLiveData<Leaderboard> = MutableLiveData<Leaderboard>()
    val ranks: MutableLiveData<List<Rank>> = MutableLiveData<List<Rank>>()
    val error: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Inside loadRanks the page parameter shadows this property, so the request uses the argument.
     */
    var page = 1
    val removeHeader: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()

    /**
     * Calls are not cancelled or ordered against each other, so overlapping loads post their
     * results in completion order.
     */
    fun loadRanks(id: String, filters: List<String>?, page: Int) = viewModelScope.launch {
        when (val result = getRanksUseCase.execute(id, filters, page)) {
            is ExecutionResult.Success -> {
                val ranks = result.data
                // An empty page after the first fires removeHeader instead of posting an
                // empty list. An empty first page is still posted.
                if (page > 1 && ranks.isEmpty()) {
                    removeHeader.call()
                } else {
                    // The qualified name is needed because the local ranks shadows the LiveData
                    // property.
                    this@LeaderboardRanksViewModel.ranks.setValue(ranks)
                }
            }
            is ExecutionResult.NetworkError -> error.setValue(result.errorMessage)
            is ExecutionResult.ApiError -> error.setValue(result.modifiedResponse)
        }
    }

    /**
     * Failure mapping matches loadRanks: ApiError posts modifiedResponse and NetworkError posts
     * errorMessage.
     */
    fun loadLeaderboard(id: String) = viewModelScope.launch {
        when (val result = getLeaderboardByIdUseCase.execute(id)) {
            is ExecutionResult.Success -> leaderboard.setValue(result.data)
            is ExecutionResult.NetworkError -> error.setValue(result.errorMessage)
            is ExecutionResult.ApiError -> error.setValue(result.modifiedResponse)
        }
    }
}
