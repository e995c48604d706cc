/*
 * Records widget and dashboard interactions for the injected analytics repository. Each of the
 * five suspend methods is independent and holds no state of its own. Each one moves the send onto
 * the IO dispatcher and forwards the caller's Bundle with one fixed InteractionEvent.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetsAnalytics(private val analytics: EvrinexAnalytics) {

    /**
     * Params go through exactly as given; any keys the event needs must already be in the Bundle.
     */
    suspend fun logViewFullWidget(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.VIEW_FULL_WIDGET,
                params
            )
        }
    }

    suspend fun logOverviewDashboard(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.WIDGET_DASHBOARD_OVERVIEW,
                params
            )
        }
    }

    /**
     * The filter, overview and contact dashboard methods differ only in the event constant passed.
     */
    suspend fun logFilterDashboard(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.WIDGET_DASHBOARD_FILTER,
                params
            )
        }
    }

    suspend fun logContactDashboard(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.WIDGET_DASHBOARD_CONTACT,
                params
            )
        }
    }

    /**
     * If sendInteractionEvent throws, the exception comes back through withContext to the calling
     * coroutine.
     */
    suspend fun logLinkWidgetClick(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.LINK_WIDGET,
                params
            )
        }
    }
}
