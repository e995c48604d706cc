/*
 * Unregisters this device's push token by first asking GetDeviceToken for the current token, then
 * sending it to the repository for deletion, all on the IO dispatcher.
 */
package com.evrinex.core.firebase.intercator

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.firebase.model.FirebaseTokenBody
import com.evrinex.core.firebase.repository.FirebaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFirebaseTokenUseCase(
    private val firebaseRepository: FirebaseRepository,
    private val getToken: GetDeviceToken
) {
    suspend operator fun invoke(): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            // A failed fetch yields null, which still goes into the request body.
            val token = getToken.execute()
            firebaseRepository.deleteToken(FirebaseTokenBody(token))
        }
    }
}
