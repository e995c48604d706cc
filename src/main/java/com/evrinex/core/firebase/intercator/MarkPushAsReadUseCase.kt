/*
 * Reports push notifications as read by handing a StatUUID, which can carry several ids, to the
 * repository on the IO dispatcher and returning its ExecutionResult.
 */
package com.evrinex.core.firebase.intercator

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.firebase.model.StatUUID
import com.evrinex.core.firebase.repository.FirebaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkPushAsReadUseCase(private val firebaseRepository: FirebaseRepository) {

    suspend fun execute(uuid: StatUUID): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            firebaseRepository.markPushAsRead(uuid)
        }
    }
}
