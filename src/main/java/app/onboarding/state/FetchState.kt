/*
 * Models the results a fetch can report: nothing yet, completed sign-up, fetched or invalid config
 * items, or an error message.
 */
package app.onboarding.state

import com.evrinex.core.common.model.error.ErrorResponse
import com.evrinex.core.user.model.User

sealed class FetchState {
	object Empty : FetchState()
	data class SignUpCompleted(private val user: User) : FetchState()
	data class ConfigFetched(val items: List<Any>) : FetchState()
	data class InvalidData(val items: List<Any>) : FetchState()
	data class Error(val message: String, private val error: ErrorResponse? = null) : FetchState()
}
