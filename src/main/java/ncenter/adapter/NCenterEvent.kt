package ncenter.adapter

import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NotificationIds

/**
 * What NCenterAdapter reports to its screen: delete the row at a position, delete the day under a
 * header, mark ids as read, open an item, load the next page.
 */
sealed class NCenterEvent {
    /**
     * The value is the position of the row to delete.
     */
    data class PositionAction(val value: Int) : NCenterEvent()
    /**
     * The value is the position of the header whose day is deleted.
     */
    data class HeaderAction(val value: Int) : NCenterEvent()
    data class DismissAction(val value: NotificationIds) : NCenterEvent()
    data class OpenAction(val value: NCenterItem) : NCenterEvent()
    /**
     * Carries no data, so every RetryAction is the same instance.
     */
    object RetryAction : NCenterEvent()
}
