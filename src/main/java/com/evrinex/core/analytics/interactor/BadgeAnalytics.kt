/*
 * Reports a badge diploma download to the shared analytics repository, passing the caller's bundle
 * unchanged. The send runs on Dispatchers.IO, and the suspending call returns only after it
 * completes.
 */
package com.evrinex.core.analytics.interactor

import android.os.Bundle
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Facade for analytics interactions with badge
 */
class BadgeAnalytics(private val analytics: EvrinexAnalytics) {
    suspend fun logBadgeDownloadButtonClick(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(
                InteractionEvent.DOWNLOAD_BADGE_DIPLOMA,
                params,
            )
        }
    }
}
