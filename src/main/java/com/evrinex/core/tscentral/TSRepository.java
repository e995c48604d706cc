/*
 * Declares one check that returns a Boolean wrapped in an ExecutionResult.
 */
package com.evrinex.core.tscentral;

import com.evrinex.core.common.usecase.ExecutionResult;

public interface TSRepository {

    ExecutionResult<Boolean> requiresReset();
}
