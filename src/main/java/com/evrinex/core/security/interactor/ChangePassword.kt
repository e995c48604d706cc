/*
 * Moves the repository's password change onto the IO dispatcher, so a caller on the main thread
 * can suspend instead of blocking. The repository's result is returned as is.
 */
package com.evrinex.core.security.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.security.model.ChangePasswordBody
import com.evrinex.core.security.repository.SecurityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePassword(private val securityRepository: SecurityRepository) {

    /**
     * The invoke operator lets callers write changePassword(body).
     */
    suspend operator fun invoke(body: ChangePasswordBody): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        securityRepository.changePassword(body)
    }
}
