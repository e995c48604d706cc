/*
 * Fetches contact types and contact labels concurrently on the IO dispatcher and joins them into
 * one ContactCreateParams success, or passes on the first failure, with types checked before
 * labels. Each force flag goes only to its own repository call.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ContactCreateParams
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadContactFilters(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(
        forceLoadTypes: Boolean,
        forceLoadLabels: Boolean
    ): ExecutionResult<ContactCreateParams> =
        withContext(Dispatchers.IO) {
            // Both async calls start before either await, so the two loads run in parallel, and
            // awaiting types first does not hold back the labels request.
            val typesResultDeferred = async { torveFenRepo.loadContactTypes(forceLoadTypes) }
            val labelsResultDeferred = async { torveFenRepo.loadContactLabels(forceLoadLabels) }

            val typesResult = typesResultDeferred.await()
            val labelsResult = labelsResultDeferred.await()

            // The first result that is not a success is passed on as the whole result
            val apiError =
                listOf(typesResult, labelsResult).firstOrNull { it !is ExecutionResult.Success }
            if (apiError != null) {
                when (apiError) {
                    is ExecutionResult.ApiError -> return@withContext apiError
                    is ExecutionResult.NetworkError -> return@withContext apiError
                    else -> throw UnsupportedOperationException("unreachable case")
                }
            }
            // These casts hold because any non-success result has already left the block above, so
            // both results are Success here.
            val types = typesResult as ExecutionResult.Success
            val labels = labelsResult as ExecutionResult.Success
            return@withContext ExecutionResult.Success(
                ContactCreateParams(
                    types.data,
                    labels.data
                )
            )
        }
}
