/*
 * Sends a search interaction to EvrinexAnalytics as a SEARCH_RESULTS event, with the caller's
 * Bundle as its parameters.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchAnalytics(
    private val analytics: EvrinexAnalytics,
) {

    /**
     * @param params Map of parameters to control user search info
     */
    suspend fun logSearchAction(params: Bundle) {
        // The send runs on the IO dispatcher, off the caller's thread, and the caller stays
        // suspended until it finishes.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.SEARCH_RESULTS, params)
        }
    }
}
