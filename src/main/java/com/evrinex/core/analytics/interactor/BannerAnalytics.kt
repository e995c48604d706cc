/*
 * Reports a homepage banner click to the shared analytics repository, using the caller's bundle as
 * parameters. The send runs on Dispatchers.IO, and the calling coroutine resumes only after it
 * finishes.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facade for analytics interactions with banner
 */
class BannerAnalytics(private val analytics: EvrinexAnalytics) {
    suspend fun logBannerClick(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.HOMEPAGE_BANNER_CLICK,
                params
            )
        }
    }
}
