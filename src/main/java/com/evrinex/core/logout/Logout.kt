package com.evrinex.core.logout

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.firebase.intercator.DeleteFirebaseTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the session on the backend: the device's push token is removed first, while the session is
 * still valid, then the logout call is made. Clearing local state is left to the caller.
 *
 * @property repository LogoutRepository
 * @property deleteFirebaseToken DeleteFirebaseTokenUseCase
 */
class Logout(
    private val repository: LogoutRepository,
    private val deleteFirebaseToken: DeleteFirebaseTokenUseCase,
) {
    /**
     * Runs on Dispatchers.IO, so callers may invoke it from the main thread.
     */
    suspend operator fun invoke(): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        // Its result is not checked, so a failed token delete does not stop the logout call. Only
        // the logout result is returned.
        deleteFirebaseToken()
        repository.logout()
    }
}
