/*
 * Loads the notification types from the repository on the IO dispatcher.
 */
package com.evrinex.core.ncenter.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.ncenter.model.NCenterTypes
import com.evrinex.core.ncenter.repository.NCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotificationTypes(
    private val repository: NCenterRepository
) {
    /**
     * Takes no arguments, and whatever ExecutionResult the repository yields is returned as is.
     */
    suspend operator fun invoke(): ExecutionResult<NCenterTypes> = withContext(Dispatchers.IO) {
        return@withContext repository.getNCenterItemTypes()
    }
}
