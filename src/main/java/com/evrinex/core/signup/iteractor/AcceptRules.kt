/*
 * Asks the sign-up repository to accept the rules on the IO dispatcher and returns its result
 * unchanged.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.repository.SignUpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcceptRules(private val signUpRepository: SignUpRepository) {
    suspend operator fun invoke(): ExecutionResult<Unit> = withContext(Dispatchers.IO) { signUpRepository.acceptRules() }
}
