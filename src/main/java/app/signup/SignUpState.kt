/*
 * Sign-up outcomes that SignUpViewModel posts to its stateData for the screen.
 */
package app.signup

import com.evrinex.core.user.model.User

sealed class SignUpState {
    object Accepted : SignUpState()
    data class Error(val error: String?) : SignUpState()
    data class UserFetched(val currentUser: User) : SignUpState()
}
