/*
 * Signs in through an SSO link by calling authWithSSOLink via apiCall. The lambda given to
 * toResource turns the returned user entity into a User and stores the entity in RWUserCache.
 */
package com.evrinex.data.auth.ssoAuth

import com.evrinex.core.auth.ssoAuth.repository.SSOAuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.user.cache.RWUserCache

internal class SSOAuthRepositoryImpl(
    private val userCache: RWUserCache,
    private val service: EvrinexService
) : SSOAuthRepository {

    /**
     * Unlike default sign-in, this uses EvrinexService rather than the unauthorized service, and
     * token may be null.
     */
    override fun signIn(ssoLink: String, token: String?): ExecutionResult<User> =
        apiCall(apiCall = { service.authWithSSOLink(ssoLink, token) }).toResource { userEntity ->
            userEntity.toModel().apply {
                // The caching order matches default sign-in: the entity is stored and apply
                // returns the mapped User.
                userCache.put(userEntity)
            }
        }
}
