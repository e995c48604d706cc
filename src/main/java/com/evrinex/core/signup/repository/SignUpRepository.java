package com.evrinex.core.signup.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.signup.model.SignUpBody;
import com.evrinex.core.signup.model.SignUpConfig;
import com.evrinex.core.user.model.User;

import java.util.List;

import kotlin.Unit;

/**
 * SignUpRepository is the contract for handling sign up operations and retrieval
 * of sign up configuration.
 *
 * @see SignUpConfig
 * @see SignUpBody
 * @see User
 */
public interface SignUpRepository {

    /**
     * The format string is passed through to select how the config is returned.
     */
    ExecutionResult<SignUpConfig> getSignUpConfig(String halFormat);
    /**
     * Posts every item in the list to the given URI and returns the created user.
     */
    ExecutionResult<User> signUp(String registrationUri, List<SignUpBody> body);
    /**
     * Both calls carry no value; success only means the request completed.
     */
    ExecutionResult<Unit> resendActivationMail();
    ExecutionResult<Unit> acceptRules();
}
