package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Groups sales script and outreach events; all but one method move the send onto the IO
 * dispatcher.
 */
internal class SalesScriptAnalytics(
    private val analytics: EvrinexAnalytics,
) {

    /**
     * @param params Map of parameters to control user sales script info
     */
    fun declineOutreachEvent(params: Bundle) {
        // Unlike the other methods, this one is not suspending and sends on the caller's thread,
        // so calling it from the main thread does the work there.
        analytics.sendInteractionEvent(InteractionEvent.DECLINE_OUTREACH_EVENT, params)
    }

    /**
     * @param params Map of parameters to control user sales script info
     */
    suspend fun logSendToContactDLItem(params: Bundle) {
        withContext(Dispatchers.IO) {
            // Sending a list item and sending a script to a contact are logged under two distinct
            // events.
            analytics.sendInteractionEvent(InteractionEvent.SEND_TO_CONTACT_DL_ITEM, params)
        }
    }

    /**
     * @param params Map of parameters to control user sales script info
     */
    suspend fun logSendToContactScript(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.SEND_TO_CONTACT_SALES_SCRIPT, params)
        }
    }

    /**
     * @param params Map of parameters to control user sales script info
     */
    suspend fun logViewSalesScript(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.VIEW_SALES_SCRIPT, params)
        }
    }

    /**
     * @param params Map of parameters to control user sales script info
     */
    suspend fun completeOutreachEvent(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.COMPLETE_OUTREACH_EVENT, params)
        }
    }

}
