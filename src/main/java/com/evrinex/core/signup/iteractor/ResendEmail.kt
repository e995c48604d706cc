/*
 * Requests the activation mail again through the sign-up repository, on the IO dispatcher.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.repository.SignUpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResendEmail(private val signUpRepository: SignUpRepository) {
    /**
     * Called through execute, not through an invoke operator.
     */
    suspend fun execute(): ExecutionResult<Unit> = withContext(Dispatchers.IO) { signUpRepository.resendActivationMail() }
}
