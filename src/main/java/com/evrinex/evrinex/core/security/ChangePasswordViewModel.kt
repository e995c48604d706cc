/*
 * Validates change-password input and runs the change and recovery use cases in viewModelScope,
 * publishing every outcome as a ChangePasswordState on one shared resultLiveData. submitChange
 * checks input locally and posts validation errors at once, and only input that passes reaches the
 * change use case. Both use-case results are mapped the same way, so an Error state looks the same
 * whichever request produced it.
 */
package com.evrinex.evrinex.core.security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.security.interactor.ChangePassword
import com.evrinex.core.security.interactor.RecoverPassword
import com.evrinex.core.security.model.ChangePasswordBody
import com.evrinex.core.security.model.NewPassword
import com.evrinex.core.security.model.RecoverPasswordBody
import kotlinx.coroutines.launch
import app.security.PasswordValidationError

class ChangePasswordViewModel(
    private val recoverPassword: RecoverPassword,
    private val changePassword: ChangePassword
) : BaseViewModel() {

    val resultLiveData: MutableLiveData<ChangePasswordState> = MutableLiveData()

    fun submitChange(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ) {

        // Only the old password is checked for emptiness, and before the match check: old "" gives
        // EMPTY_FIELD whatever the other two hold, while an empty new and confirm pair matches and
        // passes.
        if (oldPassword.isEmpty()) {
            resultLiveData.value = ChangePasswordState.ValidationError(
                PasswordValidationError.EMPTY_FIELD
            )
            return
        }

        // Example: new "abc1" and confirm "abc2" give WRONG_PASSWORDS and nothing is sent.
        if (newPassword != confirmPassword) {
            resultLiveData.value = ChangePasswordState.ValidationError(
                PasswordValidationError.WRONG_PASSWORDS
            )
            return
        }

        val body = ChangePasswordBody(
            oldPassword = oldPassword,
            newPassword = NewPassword(
                first = newPassword,
                second = confirmPassword
            )
        )

        // This calls the member function below, which Kotlin prefers over invoking the property of
        // the same name, so the request runs in a coroutine.
        changePassword(body)
    }

    fun changePassword(body: ChangePasswordBody) = viewModelScope.launch {
        val result = changePassword.invoke(body)
        // This when must cover every ExecutionResult case, because it is used as a value; if the
        // chosen message is null, the screen shows no snackbar.
        val state = when (result) {
            is ExecutionResult.Success -> ChangePasswordState.Success
            is ExecutionResult.ApiError -> ChangePasswordState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> ChangePasswordState.Error(result.errorMessage)
        }
        // viewModelScope runs on the main dispatcher, so value can be set directly here.
        resultLiveData.value = state
    }

    fun recoverPassword(locale: String, body: RecoverPasswordBody) = viewModelScope.launch {
        val result = recoverPassword.execute(locale, body)
        val state = when (result) {
            is ExecutionResult.Success -> ChangePasswordState.PasswordRecovered(result.data)
            is ExecutionResult.ApiError -> ChangePasswordState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> ChangePasswordState.Error(result.errorMessage)
        }
        resultLiveData.value = state
    }
}
