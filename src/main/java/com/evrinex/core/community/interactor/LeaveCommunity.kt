/*
 * Calls repository.leaveCommunity for the given community on Dispatchers.IO through withContext
 * and returns its result to the suspended caller.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveCommunity(
        private val repository: CommunitiesRepository
) {

    suspend operator fun invoke(communityId: Long) = withContext(Dispatchers.IO) {
        repository.leaveCommunity(communityId)
    }

}
