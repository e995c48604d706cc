/*
 * Deletes the given notifications through the repository, running the call on the IO dispatcher.
 */
package com.evrinex.core.ncenter.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.model.NotificationIds
import com.evrinex.core.ncenter.repository.NCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteNotifications(
    private val repository: NCenterRepository
) {
    /**
     * The repository's result is passed back unchanged; no wrapping or retry happens here.
     */
    suspend operator fun invoke(ids: NotificationIds): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        return@withContext repository.deleteNotifications(ids)
    }
}
