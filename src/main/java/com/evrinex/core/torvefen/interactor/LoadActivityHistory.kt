/*
 * Wraps three activity-history repository calls so each runs on the IO dispatcher and hands back
 * the repository's ExecutionResult as is. One invoke starts a listing for a user and state, and
 * the other follows a nextUrl for further pages.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ActivitiesResponse
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadActivityHistory(
    private val torveFenRepo: OpportunityManagerRepository
) {

    suspend operator fun invoke(userId: String, state: String): ExecutionResult<ActivitiesResponse> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadActivityHistory(userId, state)
        }

    suspend operator fun invoke(nextUrl: String): ExecutionResult<ActivitiesResponse> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadMoreActivityHistory(nextUrl)
        }

    /**
     * Unlike the first invoke, this takes no user id and calls a separate repository method keyed
     * only by state.
     */
    suspend fun loadByState(state: String): ExecutionResult<ActivitiesResponse> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadActivitiesByState(state)
        }

}
