/*
 * Marks the given notifications as read through the repository, running the call on the IO
 * dispatcher.
 */
package com.evrinex.core.ncenter.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.core.ncenter.repository.NCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkNotificationsAsRead(
    private val repository: NCenterRepository
) {
    /**
     * The repository's result is returned unchanged to the caller.
     */
    suspend operator fun invoke(ids: NotificationIds): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        return@withContext repository.markAsRead(ids)
    }
}
