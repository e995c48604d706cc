/*
 * Declares the non-suspending SSO sign-in call that SSOLinkSignIn moves onto the IO dispatcher.
 */
package com.evrinex.core.auth.ssoAuth.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User

interface SSOAuthRepository {
    fun signIn(ssoLink: String, guid: String? = null): ExecutionResult<User>
}
