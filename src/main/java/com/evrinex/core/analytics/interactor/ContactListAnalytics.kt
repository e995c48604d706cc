/*
 * Sends whichever interaction event the caller picks to the shared analytics repository, running
 * the send on Dispatchers.IO. When no bundle is given, a fresh empty one is sent, so an event
 * without parameters needs only the event itself.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle
import androidx.core.os.bundleOf
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Analytics interactions for the contact list
 */
class ContactListAnalytics(private val analytics: EvrinexAnalytics) {
    /**
     * Logs the given contact list event.
     */
    suspend fun logContactsEvent(
        event: InteractionEvent,
        params: Bundle = bundleOf(),
    ) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                event,
                params
            )
        }
    }
}
