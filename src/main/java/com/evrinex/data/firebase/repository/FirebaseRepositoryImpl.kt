/*
 * Sends Firebase requests to EvrinexService to remove a token and to mark pushes as read. Each
 * method turns its core argument into an entity with toEntity, sends it through apiCall and drops
 * the response body, so only the outcome of the ExecutionResult remains.
 */
package com.evrinex.data.firebase.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.firebase.model.FirebaseTokenBody
import com.evrinex.core.firebase.model.StatUUID
import com.evrinex.core.firebase.repository.FirebaseRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.firebase.entity.toEntity

class FirebaseRepositoryImpl(private val service: EvrinexService) : FirebaseRepository {

    override fun deleteToken(requestBody: FirebaseTokenBody): ExecutionResult<Unit> =
        apiCall { service.removeFirebaseToken(requestBody.toEntity()) }
            .toResource { _: Unit? -> }

    override fun markPushAsRead(statIdBody: StatUUID): ExecutionResult<Unit> =
        apiCall { service.markPushAsRead(statIdBody.toEntity()) }
            .toResource { _: Unit? -> }
}
