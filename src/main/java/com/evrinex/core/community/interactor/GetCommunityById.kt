/*
 * Looks up a single community by its numeric id on the IO dispatcher and returns the repository's
 * result.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCommunityById(
    private val repository: CommunitiesRepository
) {
    /**
     * Because invoke is an operator, an instance is called as getCommunityById(id), and the caller
     * suspends until the lookup ends.
     */
    suspend operator fun invoke(communityId: Long): ExecutionResult<Community> =
        withContext(Dispatchers.IO) { repository.getCommunityById(communityId) }
}
