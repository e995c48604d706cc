/*
 * Contract for signing in with an Auth value, giving the User wrapped in an ExecutionResult.
 */
package com.evrinex.core.auth.defaultAuth.repository;

import com.evrinex.core.auth.defaultAuth.model.Auth;
import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.user.model.User;

public interface AuthRepository {
    ExecutionResult<User> signIn(Auth auth);
}
