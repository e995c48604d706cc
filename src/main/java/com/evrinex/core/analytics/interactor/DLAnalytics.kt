package com.evrinex.core.analytics.interactor

import android.os.Bundle
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facade for analytics interactions with DL items
 */
class DLAnalytics(private val analytics: EvrinexAnalytics) {
    /**
     * Logs a view event for a DL item.
     */
    suspend fun logDLItemView(
        params: Bundle,
        event: InteractionEvent = InteractionEvent.VIEW_DL_ITEM
    ) {
        // The event defaults to VIEW_DL_ITEM, and a caller may pass another event to log a
        // different kind of view with the same params.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                event,
                params
            )
        }
    }

    /**
     * Logs a DL item download event in analytics.
     */
    suspend fun logDLItemDownload(params: Bundle) {
        // Like the other DL events, this runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.DOWNLOAD_DL_ITEM,
                params
            )
        }
    }

    /**
     * Logs a DL item public share event in analytics.
     */
    suspend fun logDLItemPublicShare(params: Bundle) {
        // Public share and internal share are logged as separate events so they can be counted
        // apart.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.PUBLIC_SHARE_DL_ITEM,
                params
            )
        }
    }

    /**
     * Logs a DL item internal share event in analytics.
     */
    suspend fun logDLItemInternalShare(params: Bundle) {
        // Logged on the IO dispatcher, matching the public share event.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.INTERNAL_SHARE_DL_ITEM,
                params
            )
        }
    }
}
