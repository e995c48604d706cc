/*
 * Gets a SharedItem for a SharingPayload from the sharing repository; the payload is not checked
 * here, so a default resourceId of -1 reaches the repository.
 */
package com.evrinex.core.sharing.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.sharing.model.SharedItem
import com.evrinex.core.sharing.model.SharingPayload
import com.evrinex.core.sharing.repository.SharingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase to get a shared item.
 */
class GetShareItem (
    private val repository: SharingRepository
) {
    /**
     * Runs the lookup on the IO dispatcher and returns its result unchanged.
     */
    suspend operator fun invoke(payload: SharingPayload): ExecutionResult<SharedItem> = withContext(Dispatchers.IO) {
        return@withContext repository.getSharedItem(payload)
    }
}
