/*
 * Implements password change and recovery for the core repository. Each method converts the core
 * body to an entity, calls the service inside apiCall, and maps the outcome with toResource into
 * an ExecutionResult.
 */
package com.evrinex.data.security.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.security.model.ChangePasswordBody
import com.evrinex.core.security.model.RecoverPasswordBody
import com.evrinex.core.security.repository.SecurityRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.security.entity.toEntity

class SecurityRepositoryImpl(private val service: EvrinexService) : SecurityRepository {

    /**
     * The response body is discarded, so success yields Unit.
     */
    override fun changePassword(body: ChangePasswordBody): ExecutionResult<Unit> =
        apiCall { service.changePassword(body.toEntity()) }.toResource { _: Unit? -> }

    /**
     * The response entity is mapped back to a core RecoverPasswordBody through toModel.
     */
    override fun recoverPassword(locale: String, body: RecoverPasswordBody): ExecutionResult<RecoverPasswordBody> =
        apiCall { service.recoverPassword(locale, body.toEntity()) }.toResource { it.toModel() }

}
