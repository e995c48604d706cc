/*
 * Loads one page of leaderboard positions through GetPositions and exposes the outcome as
 * LiveData. A successful page goes to positions, API or network error text goes to errorHandler,
 * and an empty later page fires clearPositions once. Each successful call replaces positions with
 * the received page rather than appending to it.
 */
package app.leaderboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.interactor.GetPositions
import com.evrinex.core.leaderboards.model.Position
import kotlinx.coroutines.launch

class PositionsViewModel(
    private val getPositions: GetPositions
) : BaseViewModel() {
    val positions = MutableLiveData<List<Position>>()
    val errorHandler = MutableLiveData<String?>()
    var page = 1
    val clearPositions = SingleLiveEvent<Unit>()

    /**
     * Runs on viewModelScope, so the request is cancelled with the ViewModel. The page argument is
     * passed straight through and neither reads nor updates the page field.
     */
    fun getDetailsPositions(
        leaderboardId: String,
        rank: Long,
        partnerCommunities: List<String>,
        page: Int
    ) = viewModelScope.launch {
        // Both error branches write only errorHandler, so positions keeps its last value after a
        // failure.
        when (val result = getPositions.execute(leaderboardId, rank, partnerCommunities, page)) {
            is ExecutionResult.Success -> {
                val receivedPositions = result.data as List<Position>

                // An empty first page is still posted to positions; an empty later page only fires
                // clearPositions and leaves the positions already posted in place.
                if (page > 1 && receivedPositions.isEmpty()) {
                    clearPositions.call()
                } else {
                    positions.value = result.data
                }
            }

            is ExecutionResult.ApiError -> errorHandler.value = result.modifiedResponse
            is ExecutionResult.NetworkError -> errorHandler.value = result.errorMessage
        }
    }
}
