/*
 * Loads the sign-up configuration for a language code from the sign-up repository, switching to
 * the IO dispatcher for the call.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.model.SignUpConfig
import com.evrinex.core.signup.repository.SignUpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSignUpConfig(private val repository: SignUpRepository) {

    /**
     * langCode is passed through without any check.
     */
    suspend operator fun invoke(langCode: String): ExecutionResult<SignUpConfig> = withContext(Dispatchers.IO) {
        return@withContext repository.getSignUpConfig(langCode)
    }
}
