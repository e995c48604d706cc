/*
 * Declares two Unit-returning calls: deleting a token described by a FirebaseTokenBody and marking
 * a push as read through a StatUUID.
 */
package com.evrinex.core.firebase.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.firebase.model.FirebaseTokenBody;
import com.evrinex.core.firebase.model.StatUUID;

import kotlin.Unit;

public interface FirebaseRepository {
    ExecutionResult<Unit> deleteToken(FirebaseTokenBody requestBody);
    ExecutionResult<Unit> markPushAsRead(StatUUID statUUID);
}
