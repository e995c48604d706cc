package com.evrinex.core.analytics.interactor

import android.os.Bundle
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import coroutines.CoroutineLauncher
import coroutines.IoDispatchers

/**
 * Facade for analytics interactions with badge
 */
class BadgeAnalytics(private val analytics: EvrinexAnalytics) {
    /**
     * The event is sent on the IO dispatcher, so callers may call this from the main thread.
     */
    suspend fun logBadgeDownloadButtonClick(params: Bundle) {
        CoroutineLauncher.runOn(IoDispatchers.io()) {
            analytics.sendInteractionEvent(
                InteractionEvent.DOWNLOAD_BADGE_DIPLOMA,
                params,
            )
        }
    }
}
