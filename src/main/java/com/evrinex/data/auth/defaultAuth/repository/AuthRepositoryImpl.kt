/*
 * Performs default sign-in against the unauthorized service. It converts the Auth to its entity
 * and runs the call through apiCall, and the lambda given to toResource maps the returned user
 * entity to a User.
 */
package com.evrinex.data.auth.defaultAuth.repository

import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import com.evrinex.data.UnauthorizedEvrinexService
import com.evrinex.data.auth.defaultAuth.entity.toEntity
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.user.cache.RWUserCache

internal class AuthRepositoryImpl(
    private val userCache: RWUserCache,
    private val service: UnauthorizedEvrinexService
) : AuthRepository {

    override fun signIn(authBody: Auth): ExecutionResult<User> =
        apiCall(apiCall = { service.defaultSignIn(authBody.toEntity()) }).toResource { userEntity ->
            userEntity.toModel().apply {
                // apply runs this cache write as a side effect and still returns the mapped User;
                // the cache stores the entity, not the model.
                userCache.put(userEntity)
            }
        }
}
