/*
 * Fetches every one of my communities in a single call by moving the repository request onto the
 * IO dispatcher and returning its result unchanged.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Interactor for getting all my communities (no pagination).
 */
class GetAllMyCommunities(
    private val repository: CommunitiesRepository
) {
    /**
     * Takes no page argument, and the caller suspends until the repository answers.
     */
    suspend operator fun invoke(): ExecutionResult<List<Community>> =
        withContext(Dispatchers.IO) { repository.getAllMyCommunities() }
}
