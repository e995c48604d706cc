/*
 * Saves the given notification preferences by passing them straight to the repository, with no
 * checks of its own.
 */
package com.evrinex.core.settings.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.settings.NotificationConfigRepository
import com.evrinex.core.settings.model.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to update notification configuration.
 */
class UpdateNotificationConfig (
    private val repository: NotificationConfigRepository
) {
    /**
     * Moves to the IO dispatcher for the repository update and gives the caller its
     * ExecutionResult as is.
     */
    suspend operator fun invoke(preferences: Preferences): ExecutionResult<Preferences> =
        withContext(Dispatchers.IO) {
            return@withContext repository.updateNotificationConfig(preferences)
        }
}
