/*
 * Declares a single logout call that takes no arguments and returns an ExecutionResult of Unit.
 */
package com.evrinex.core.logout;

import com.evrinex.core.common.usecase.ExecutionResult;

import kotlin.Unit;

public interface LogoutRepository {
    ExecutionResult<Unit> logout();
}
