package com.evrinex.core.user.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.user.model.CustomAttribute;
import com.evrinex.core.user.model.TeammatesResponse;
import com.evrinex.core.user.model.User;

import java.util.List;

import kotlin.Unit;

/**
 * UserRepositoryNew is the contract for handling user
 * operations like fetching data and teammates.
 *
 * @see User
 * @see TeammatesResponse
 */
public interface UserRepositoryNew {
    /**
     * getMyDetails may use stored data; getMyDetailsRemote always asks the remote source.
     */
    ExecutionResult<User> getMyDetails();
    ExecutionResult<User> getMyDetailsRemote();
    /**
     * The first page is searched by query; following pages are fetched by the returned link.
     */
    ExecutionResult<TeammatesResponse> getTodoRelatedUsers(String query);
    ExecutionResult<TeammatesResponse> getMoreTodoRelatedUsers(String link);
    /**
     * Size caps the number of teammates returned for the query.
     */
    ExecutionResult<List<User>> getMyTeammates(int size, String query);
    ExecutionResult<List<CustomAttribute>> dataAttributes();
    ExecutionResult<Unit> requestAccountDeletion();
}
