/*
 * Backs a user-details screen: loading the user through GetMyDetailsUseCase or GetMyDetailsRemote,
 * resending the verification e-mail and loading navigation items. Each method launches its own
 * coroutine in viewModelScope and posts its outcome, and every ApiError or NetworkError message
 * goes to the single errorData. Successful loads land in userData, while resendEvent and
 * navigationEvent fire only when their calls succeed.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.signup.iteractor.ResendEmail
import com.evrinex.core.user.interactor.GetMyDetailsRemote
import com.evrinex.core.user.interactor.GetMyDetailsUseCase
import com.evrinex.core.user.model.User
import com.evrinex.data.user.manager.UserDataManager
import kotlinx.coroutines.launch

class UserDetailsViewModel(
    private val getMyDetails: GetMyDetailsUseCase,
    private val getMyDetailsRemote: GetMyDetailsRemote,
    private val resendEmail: ResendEmail,
    private val userManager: UserDataManager,
    private val getNavigationItems: GetNavigationItems
) : BaseViewModel() {

    /**
     * Fed by both fetchMyDetails and refreshMyDetails, so whichever finishes last decides the
     * value shown.
     */
    val userData = MutableLiveData<User>()
    /**
     * Shared by all four actions, so the message alone does not say which call failed.
     */
    val errorData = MutableLiveData<String>()
    val resendEvent = SingleLiveEvent<Unit>()
    val navigationEvent = SingleLiveEvent<Unit>()

    fun fetchMyDetails() = viewModelScope.launch {
        when (val result = getMyDetails.execute()) {
            is ExecutionResult.Success -> userData.postValue(result.data)
            is ExecutionResult.ApiError -> errorData.postValue(result.modifiedResponse)
            is ExecutionResult.NetworkError -> errorData.postValue(result.errorMessage)
        }
    }

    /**
     * On failure nothing fires on navigationEvent; only errorData changes.
     */
    fun loadNavigation() = viewModelScope.launch {
        when (val result = getNavigationItems(true)) {
            is ExecutionResult.Success -> navigationEvent.call()
            is ExecutionResult.ApiError -> errorData.postValue(result.modifiedResponse)
            is ExecutionResult.NetworkError -> errorData.postValue(result.errorMessage)
        }
    }

    fun resendVerificationEmail() = viewModelScope.launch {
        when (val result = resendEmail.execute()) {
            is ExecutionResult.Success -> resendEvent.call()
            is ExecutionResult.ApiError -> errorData.postValue(result.modifiedResponse)
            is ExecutionResult.NetworkError -> errorData.postValue(result.errorMessage)
        }
    }

    fun refreshMyDetails() = viewModelScope.launch {
        when (val result = getMyDetailsRemote.execute()) {
            is ExecutionResult.Success -> {
                // Only the remote refresh writes its result back to userManager, and it does so
                // before posting the same user to userData.
                userManager.updateUserVerification(result.data)
                userData.postValue(result.data)
            }
            is ExecutionResult.ApiError -> errorData.postValue(result.modifiedResponse)
            is ExecutionResult.NetworkError -> errorData.postValue(result.errorMessage)
        }
    }
}
