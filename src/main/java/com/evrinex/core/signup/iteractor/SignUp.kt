/*
 * Submits the sign-up form entries for a language code to the repository on the IO dispatcher and
 * returns the resulting user result.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.model.SignUpBody
import com.evrinex.core.signup.repository.SignUpRepository
import com.evrinex.core.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUp(private val repository: SignUpRepository) {

    /**
     * The payload list is forwarded unchanged, so an empty list reaches the repository as is.
     */
    suspend operator fun invoke(langCode: String, payload: List<SignUpBody>): ExecutionResult<User> = withContext(Dispatchers.IO) {
        return@withContext repository.signUp(langCode, payload)
    }
}
