/*
 * Closed set of screen outcomes: an error with an optional message and details, or a list of items
 * for a sent email, loaded widgets or a contact error.
 */
package app.ui.event

import com.evrinex.core.common.model.error.ErrorResponse

sealed class ScreenState {
    data class Error(
        val message: String?,
        val error: ErrorResponse? = null
    ) : ScreenState()

    data class EmailSent(
        val list: List<Any>,
    ) : ScreenState()

    data class WidgetsReceived(
        val items: List<Any>,
    ) : ScreenState()

    data class ErrorContactUs(
        val list: List<Any>,
    ) : ScreenState()
}
