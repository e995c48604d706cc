package app.leaderboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.interactor.GetPositions
import kotlinx.coroutines.launch

class PositionsViewModel(
    private val getPositions: GetPositions
) : BaseViewModel() {
    val positions = MutableLiveData<List<LeaderboardPositionType>>()
    val errorMessages = MutableLiveData<String?>()
    var page = 1
    val endOfListEvent = SingleLiveEvent<Unit>()

    fun loadPositions(
        leaderboardId: String,
        periodId: Long,
        filters: FilterValuesList,
        page: Int
    ) = viewModelScope.launch {
        // The page argument, not the page property, decides which page is requested and how an
        // empty result is treated.
        when (val result = getPositions.execute(leaderboardId, periodId, filters, page)) {
            is ExecutionResult.Success -> {
                val receivedPositions = result.data as List<LeaderboardPositionType>

                // An empty first page is still posted to positions; an empty later page only fires
                // endOfListEvent and leaves the positions already posted in place.
                if (page > 1 && receivedPositions.isEmpty()) {
                    endOfListEvent.call()
                } else {
                    positions.value = result.data
                }
            }

            is ExecutionResult.ApiError -> errorMessages.value = result.modifiedResponse
            is ExecutionResult.NetworkError -> errorMessages.value = result.errorMessage
        }
    }
}
