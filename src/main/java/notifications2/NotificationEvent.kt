/*
 * Defines the results a notification source can report: an error with an optional message and
 * ErrorResponse, deleted items, received items, or the received notification types.
 */
package notifications2

import com.evrinex.core.common.model.error.ErrorResponse
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterTypes

sealed class NotificationEvent {
    /**
     * Both fields may be null, so a handler must cope with an error that has neither text nor a
     * response.
     */
    data class NotificationError(val message: String?,
                     val error: ErrorResponse? = null): NotificationEvent()

    data class NotificationsDeleted(val notificationsList: List<NCenterItem>): NotificationEvent()

    data class NotificationsReceived(val items: List<NCenterItem>): NotificationEvent()

    data class NotificationTypesReceived(val types: NCenterTypes): NotificationEvent()
}
