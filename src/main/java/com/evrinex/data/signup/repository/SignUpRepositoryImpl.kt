/*
 * Implements the sign-up repository by passing each service call through apiCall and turning the
 * response into an ExecutionResult with toResource. signUp converts every SignUpBody to its entity
 * form before sending, and on a response it caches the returned user and then maps it to a User.
 */
package com.evrinex.data.signup.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.model.SignUpBody
import com.evrinex.core.signup.model.SignUpConfig
import com.evrinex.core.signup.repository.SignUpRepository
import com.evrinex.core.user.model.User
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.signup.model.toEntity
import com.evrinex.data.user.cache.RWUserCache

class SignUpRepositoryImpl(
    private val service: EvrinexService,
    private val userCache: RWUserCache,
) : SignUpRepository {

    override fun getSignUpConfig(customerName: String?): ExecutionResult<SignUpConfig> =
        apiCall { service.getSignUpConfig(customerName) }
            .toResource {
                it.toModel()
            }

    override fun signUp(token: String?, payload: List<SignUpBody>): ExecutionResult<User> {
        return apiCall { service.signUp(token, payload.map { it.toEntity() }) }
            .toResource {
                // The entity is cached before it is mapped, so the cache holds the service's form
                // of the user.
                userCache.put(it)
                it.toModel()
            }
    }

    /**
     * The lambda ignores whatever value it receives, so callers get only a Unit result.
     */
    override fun resendActivationMail(): ExecutionResult<Unit> =
        apiCall(service::resendVerificationEmail).toResource { _: Unit? -> }

    override fun acceptRules(): ExecutionResult<Unit> =
        apiCall(service::acceptRulesAndRegulations).toResource { _: Unit? -> }
}
