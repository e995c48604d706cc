package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

internal class ScreenViewAnalytics(
    private val analytics: EvrinexAnalytics,
) {

    /**
     * @param params Map of parameters to control screen info
     */
    fun logScreenView(params: Bundle) {
        // Not suspending, so the event is sent synchronously on whatever thread calls it.
        analytics.sendInteractionEvent(InteractionEvent.SCREEN_VIEW, params)
    }
}
