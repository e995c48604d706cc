/*
 * Loads pages of leaderboards and turns results and profile clicks into LiveData for the view.
 * loadPage launches one coroutine per call and maps its ExecutionResult to the leaderboards list,
 * the removeLeading event or the error text. selectUser emits a profile event only when the
 * permissions manager allows reading other profiles.
 */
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

    val error: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * The page parameter of loadPage shadows this property, so the request uses the argument.
     */
    var page = 1

    val removeLeading: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    val leaderboards: MutableLiveData<List<Leaderboard>> = MutableLiveData<List<Leaderboard>>()
    val profileClicks: SingleLiveEvent<Long> = SingleLiveEvent<Long>()

    fun loadPage(page: Int) = viewModelScope.launch {
        when (val result = getLeaderboards(page = page)) {
            is ExecutionResult.Success -> {
                val leaderboards = result.data
                when {
                    // An empty page after the first fires removeLeading instead of posting. An empty
                    // page 1 is still posted as an empty list.
                    page > 1 && leaderboards.isEmpty() -> removeLeading.call()
                    else -> this@LeaderboardsViewModel.leaderboards.setValue(leaderboards)
                }
            }
            is ExecutionResult.ApiError -> {
                // Both failure kinds write to the same error LiveData, so an observer sees only
                // the text.
                error.setValue(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                error.setValue(result.errorMessage)
            }
        }
    }

    fun selectUser(profileId: Long) {
        // Without permission the click is dropped with no event or error.
        if (!permissionsManager.canReadOtherProfile()) return
        profileClicks.setValue(profileId)
    }
}
