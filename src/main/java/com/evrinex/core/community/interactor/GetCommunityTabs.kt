/*
 * Fetches the tab list for one community, switching to the IO dispatcher before asking the
 * repository.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCommunityTabs(
    private val repository: CommunitiesRepository
) {
    /**
     * The block's last expression, the repository call, becomes the returned ExecutionResult.
     */
    suspend operator fun invoke(communityId: Long): ExecutionResult<List<CommunityTab>> = withContext(Dispatchers.IO) {
        repository.getCommunityTabs(communityId)
    }
}
