/*
 * Searches users related to to-dos and pages through further results. Each call runs on the IO
 * dispatcher and returns the repository's ExecutionResult unchanged.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.TeammatesResponse
import com.evrinex.core.user.repository.UserRepositoryNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTodoRelatedUsers(
    private val userRepository: UserRepositoryNew,
) {

    suspend operator fun invoke(searchQuery: String): ExecutionResult<TeammatesResponse> =
        withContext(Dispatchers.IO) {
            userRepository.getTodoRelatedUsers(searchQuery)
        }

    /**
     * Pages by a URL string of the same type as TeammatesResponse.nextUrl rather than by search
     * query, and the string is not checked for emptiness here.
     */
    suspend fun loadMore(nextUrl: String): ExecutionResult<TeammatesResponse> =
        withContext(Dispatchers.IO) {
            userRepository.getMoreTodoRelatedUsers(nextUrl)
        }
}
