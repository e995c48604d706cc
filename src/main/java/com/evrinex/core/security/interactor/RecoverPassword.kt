/*
 * Sends a password recovery request through the repository on the IO dispatcher and returns the
 * repository's result unchanged.
 */
package com.evrinex.core.security.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.security.model.RecoverPasswordBody
import com.evrinex.core.security.repository.SecurityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecoverPassword(private val securityRepository: SecurityRepository) {

    /**
     * The locale is passed straight through with the body, and the result carries a
     * RecoverPasswordBody back.
     */
    suspend fun execute(locale: String, body: RecoverPasswordBody): ExecutionResult<RecoverPasswordBody> =
        withContext(Dispatchers.IO) {
            securityRepository.recoverPassword(locale, body)
        }
}
