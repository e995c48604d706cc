/*
 * Sends a FIVE_MIN_SESSION event to EvrinexAnalytics with the caller's Bundle; no timing happens
 * here, so the caller decides when to send it.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TimeAnalytics(
    private val analytics: EvrinexAnalytics,
) {

    /**
     * @param params Map of parameters to control user time info
     */
    suspend fun logFiveMinEvent(params: Bundle) {
        // The send runs on the IO dispatcher, and the caller stays suspended until it finishes.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.FIVE_MIN_SESSION, params)
        }
    }

}
