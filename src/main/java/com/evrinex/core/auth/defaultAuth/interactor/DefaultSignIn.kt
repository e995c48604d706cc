/*
 * Signs a user in by passing an Auth to the repository on the IO dispatcher.
 */
package com.evrinex.core.auth.defaultAuth.interactor

import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultSignIn(private val authRepository: AuthRepository) {
    /**
     * The repository's result, success or failure, is returned to the caller unchanged.
     */
    suspend fun execute(auth: Auth): ExecutionResult<User> =
        withContext(Dispatchers.IO) {
            authRepository.signIn(auth)
        }
}
