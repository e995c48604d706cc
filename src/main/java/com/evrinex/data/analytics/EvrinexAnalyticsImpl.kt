/*
 * Logs app interaction events to Firebase Analytics under names from toAnalyticsEvent. For every
 * event except SCREEN_VIEW, the caller's Bundle first gets category and action entries from
 * toCategory and toAction.
 */
package com.evrinex.data.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsEvent
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory

class EvrinexAnalyticsImpl(private val analytics: FirebaseAnalytics) : EvrinexAnalytics {

    /**
     * Writes into the caller's own bundle, and only where a key is missing, so a category or
     * action the caller already set is kept.
     */
    private fun addAnalyticsParams(bundle: Bundle, event: InteractionEvent) {
        if (!bundle.containsKey(InteractionParam.EVENT_CATEGORY.toAnalyticsParam())) {
            bundle.putString(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam(),
                event.toCategory()
            )
        }
        if (!bundle.containsKey(InteractionParam.EVENT_ACTION.toAnalyticsParam())) {
            bundle.putString(InteractionParam.EVENT_ACTION.toAnalyticsParam(), event.toAction())
        }
    }

    override fun sendInteractionEvent(
        event: InteractionEvent, params: Bundle
    ) {
        // Screen views are logged with only the params the caller passed.
        if (event != InteractionEvent.SCREEN_VIEW) {
            addAnalyticsParams(params, event)
        }
        analytics.logEvent(event.toAnalyticsEvent(), params)
    }
}
