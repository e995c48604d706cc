/*
 * Asks the repository to request account deletion after switching to the IO dispatcher. Success or
 * failure comes back only through the ExecutionResult.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.repository.UserRepositoryNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestAccountDeletion(
    private val repository: UserRepositoryNew,
) {

    suspend operator fun invoke(): ExecutionResult<Unit> =
        withContext(Dispatchers.IO) {
            repository.requestAccountDeletion()
        }
}
