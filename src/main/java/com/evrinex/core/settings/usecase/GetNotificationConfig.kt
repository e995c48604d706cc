/*
 * Reads the notification preferences by handing the call to the repository, with no mapping or
 * checks of its own.
 */
package com.evrinex.core.settings.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.settings.NotificationConfigRepository
import com.evrinex.core.settings.model.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to retrieve notification configuration.
 */
class GetNotificationConfig (
    private val repository: NotificationConfigRepository
) {
    /**
     * Runs the repository call on the IO dispatcher and returns its ExecutionResult unchanged.
     */
    suspend operator fun invoke(): ExecutionResult<Preferences> = withContext(Dispatchers.IO) {
        return@withContext repository.getNotificationConfig()
    }
}
