/*
 * Sends one chatbot-click interaction on the IO dispatcher through the injected analytics
 * repository.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YanbalAnalytics(private val analytics: EvrinexAnalytics) {

    /**
     * The event constant is OPEN_FACEBOOK_CHATBOT, whatever the method name says, and the Bundle
     * is passed as is.
     */
    suspend fun logYanbalChatBotClick(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.OPEN_FACEBOOK_CHATBOT,
                params
            )
        }
    }
}
