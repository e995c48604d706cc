/*
 * Signs a user in from an SSO link, optionally with a guid, by calling SSOAuthRepository.signIn on
 * the IO dispatcher.
 */
package com.evrinex.core.auth.ssoAuth.interactor

import com.evrinex.core.auth.ssoAuth.repository.SSOAuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SSOLinkSignIn(private val ssoAuthRepository: SSOAuthRepository) {
    /**
     * As an invoke operator it is called like a function, and guid defaults to null.
     */
    suspend operator fun invoke(ssoLink: String, guid: String? = null): ExecutionResult<User> =
        withContext(Dispatchers.IO) {
            ssoAuthRepository.signIn(ssoLink, guid)
        }
}
