package com.evrinex.core.security.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.security.model.ChangePasswordBody;
import com.evrinex.core.security.model.RecoverPasswordBody;

import kotlin.Unit;

/**
 * SecurityRepository is the contract for handling security operations like
 * changing and recovering passwords.
 */
public interface SecurityRepository {

    /**
     * Returns the body as the recovery result, so a caller can see what was submitted for the
     * given email.
     */
    ExecutionResult<RecoverPasswordBody> recoverPassword(String userEmail, RecoverPasswordBody body);
    /**
     * Carries no value on success; Unit only marks completion.
     */
    ExecutionResult<Unit> changePassword(ChangePasswordBody body);
}
