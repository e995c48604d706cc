/*
 * Loads a profile's order history page by page into one list that is shown through ordersState.
 * restoreProfile picks the profile and loads the first page, and loadNextPage then advances page
 * and appends later pages to the same list. The list ends with a loader item until a page comes
 * back empty, and a failed later page steps page back so that it is asked for again.
 */
package app.orderhistory

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.orders.interactor.GetOrderHistory
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.profile.CurrentProfileManager
import app.common.state.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.orders.history.OrderHistoryItem
import app.orders.history.toOrderHistoryItem

class OrderHistoryViewModel(
    private val getOrderHistory: GetOrderHistory,
    private val currentProfileManager: CurrentProfileManager
) : BaseViewModel() {

    /**
     * Set when a page returns no orders, after which loadNextPage stops asking for more.
     */
    private var endReached = false
    private var page = 1
    private var orders = mutableListOf<OrderHistoryItem>()
    /**
     * The running next-page request, kept so that loadNextPage calls made while it runs are
     * dropped.
     */
    private var nextPageJob: Job? = null

    private val _profile = MutableLiveData<Profile?>()
    val profile: LiveData<Profile?>
        get() = _profile

    private val _ordersState = MutableLiveData<UiState<List<OrderHistoryItem>>>()
    val ordersState: LiveData<UiState<List<OrderHistoryItem>>>
        get() = _ordersState

    /**
     * Falls back to -1 when no profile has been set yet.
     */
    private val currentProfileId: Long
        get() = profile.value?.id ?: -1

    private fun loadOrders(showLoading: Boolean = true) = viewModelScope.launch {
        if (showLoading) {
            _ordersState.value = UiState.Loading
        }

        _ordersState.value = when (val result = getOrderHistory(currentProfileId, page)) {
            is ExecutionResult.Success -> {
                // The first page replaces the whole list, while a later page only drops the old
                // trailing loader before its orders are appended.
                if (page == 1) {
                    orders.clear()
                } else {
                    orders.removeAll { it.isLoader }
                }

                orders.addAll(result.data.map { it.toOrderHistoryItem() })
                endReached = result.data.isEmpty()

                // Trailing loader item while more pages may follow
                if (!endReached) {
                    orders.add(OrderHistoryItem(isLoader = true))
                }

                UiState.Success(orders)
            }

            is ExecutionResult.ApiError -> {
                // Example: page 3 fails, so page goes back to 2 and the next loadNextPage asks for
                // 3 again.
                if (page > 1) page--
                UiState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                if (page > 1) page--
                UiState.Error(result.errorMessage)
            }
        }
    }

    fun loadNextPage() {
        // Each call advances the page without showing loading; a call while a page request is
        // still running is ignored.
        if (!endReached && nextPageJob?.isActive != true) {
            page++
            nextPageJob = loadOrders(false)
        }
    }

    fun restoreProfile(bundle: Bundle?) {
        // A profile saved in the bundle takes precedence over the current user.
        val profile = bundle?.getProfile() ?: currentProfileManager.getCurrentUser()
        _profile.value = profile
        loadOrders()
    }

    private fun Bundle.getProfile(): Profile? {
        val extra = "profile_extra"
        // The typed getParcelable overload is used from API 33; older versions read an untyped
        // Parcelable and cast it, which gives null if the type does not match.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(extra, Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(extra) as? Profile
        }
    }
}
