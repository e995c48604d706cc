/*
 * Names the four outcomes the view model posts and the screen renders: success, an error with an
 * optional message, a validation error and a recovery result.
 */
package com.evrinex.evrinex.core.security

import com.evrinex.core.security.model.RecoverPasswordBody
import app.security.PasswordValidationError

sealed class ChangePasswordState {
    object Success : ChangePasswordState()
    data class Error(val message: String?) : ChangePasswordState()
    data class ValidationError(val error: PasswordValidationError) : ChangePasswordState()
    data class PasswordRecovered(val body: RecoverPasswordBody) : ChangePasswordState()
}
