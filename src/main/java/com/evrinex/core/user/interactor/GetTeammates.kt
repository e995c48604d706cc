/*
 * Fetches one page of teammates by running the repository's getMyTeammates call on the IO
 * dispatcher and handing back its ExecutionResult unchanged.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.model.User
import com.evrinex.core.user.repository.UserRepositoryNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for fetching teammates with pagination.
 */
class GetTeammates(
    private val userRepository: UserRepositoryNew,
) {

    /**
     * A null nameFilter is passed straight through, and page is forwarded as given with no range
     * check here.
     */
    suspend operator fun invoke(page: Int, nameFilter: String? = null): ExecutionResult<List<User>> =
        withContext(Dispatchers.IO) {
            userRepository.getMyTeammates(page, nameFilter)
        }
}
