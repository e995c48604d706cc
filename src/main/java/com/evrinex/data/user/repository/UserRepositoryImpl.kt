/*
 * Implements the user repository by wrapping EvrinexService calls in apiCall and mapping responses
 * to domain models through toResource. Only getMyDetails touches RWUserCache. It returns a cached
 * user when one exists and otherwise fetches the user and stores it. getMyDetailsRemote always
 * hits the network and leaves the cache unchanged.
 */
package com.evrinex.data.user.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.user.model.TeammatesResponse
import com.evrinex.core.user.model.User
import com.evrinex.core.user.repository.UserRepositoryNew
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.user.cache.RWUserCache

internal class UserRepositoryImpl(
    private val userCache: RWUserCache,
    private val service: EvrinexService,
) : UserRepositoryNew {

    override fun getMyDetails(): ExecutionResult<User> {
        // isCached alone does not decide the result: if get() or toModel() yields null, control
        // falls through to the network call.
        if (userCache.isCached) {
            userCache.get()?.toModel()?.let {
                return ExecutionResult.Success(it)
            }
        }

        return apiCall { service.getMyUser() }
            .toResource {
                val user = it.toModel()
                // The network entity itself is stored, so later cache hits rebuild the model from
                // it.
                userCache.put(it)
                user
            }
    }

    override fun getMyDetailsRemote(): ExecutionResult<User> {
        return apiCall { service.getMyUser() }
            .toResource {
                it.toModel()
            }
    }

    override fun getMyTeammates(page: Int, searchQuery: String?): ExecutionResult<List<User>> {
        return apiCall { service.getMyTeammates(page, searchQuery) }
            .toResource { response ->
                response.hydraCollection.map { it.toModel() }
            }
    }

    override fun getTodoRelatedUsers(query: String): ExecutionResult<TeammatesResponse> {
        return apiCall { service.getMyTeammatesForTodo(query) }
            .toResource { response ->
                val users = response.hydraCollection.map { it.toModel() }
                // nextUrl is null when the response has no pagination or no next page; otherwise
                // it is passed to getMoreTodoRelatedUsers to continue the listing.
                val nextUrl = response.pagination?.nextPage
                TeammatesResponse(users, nextUrl)
            }
    }

    override fun getMoreTodoRelatedUsers(nextUrl: String): ExecutionResult<TeammatesResponse> {
        return apiCall { service.getMoreTodoRelatedUsers(nextUrl) }
            .toResource { response ->
                val users = response.hydraCollection.map { it.toModel() }
                val nextPage = response.pagination?.nextPage
                TeammatesResponse(users, nextPage)
            }
    }

    override fun requestAccountDeletion(): ExecutionResult<Unit> {
        // The response body is discarded, and a success carries only Unit.
        return apiCall { service.requestAccountDeletion() }
            .toResource { _: Unit? -> }
    }

    override fun dataAttributes(): ExecutionResult<List<CustomAttribute>> {
        return apiCall { service.dataAttributes() }
            .toResource { response ->
                response.hydraCollection.map { it.toModel() }
            }
    }
}
