package app.leaderboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.interactor.GetLeaderboards
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.launch

class LeaderboardsViewModel(
    private val getLeaderboards: GetLeaderboards,
    private val permissionsManager: PermissionsManager,
) : BaseViewModel() {

    val errorLiveData: MutableLiveData<String> = MutableLiveData<String>()
    var page = 1

    val resetEvent: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    val leaderboardsLiveData: MutableLiveData<List<Leaderboard>> = MutableLiveData<List<Leaderboard>>()
    val openProfileEvent: SingleLiveEvent<Long> = SingleLiveEvent<Long>()

    /**
     * Posts only the requested page's result; nothing is accumulated here.
     */
    fun loadLeaderboards(page: Int) = viewModelScope.launch {
        when (val result = getLeaderboards(page = page)) {
            is ExecutionResult.Success -> {
                val leaderboards = result.data
                when {
                    // An empty page after the first fires resetEvent instead of posting. An empty
                    // page 1 is still posted as an empty list.
                    page > 1 && leaderboards.isEmpty() -> resetEvent.call()
                    else -> leaderboardsLiveData.m(leaderboards)
                }
            }
            is ExecutionResult.ApiError -> {
                errorLiveData.m(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                errorLiveData.m(result.errorMessage)
            }
        }
    }

    fun openProfile(profileId: Long) {
        // Without permission to read other profiles, the request is dropped and no event fires.
        if (!permissionsManager.canReadOtherProfile()) return
        openProfileEvent.m(profileId)
    }
}
