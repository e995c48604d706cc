/*
 * Possible results for a feed screen: loaded items, available types, or an error message with an
 * optional ErrorResponse.
 */
package app.feed3

import com.evrinex.core.common.model.error.ErrorResponse

sealed class FeedState {

    data class FeedCompleted(val items: List<*>) : FeedState()
    data class GetTypes(val types: List<*>) : FeedState()
    data class Error(
        val message: String,
        val error: ErrorResponse? = null
    ) : FeedState()
}
