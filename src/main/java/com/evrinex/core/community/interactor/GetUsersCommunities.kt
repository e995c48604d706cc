/*
 * Returns repository.getUsersCommunities for the given user and page, run on Dispatchers.IO
 * through withContext, which suspends the caller until done.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUsersCommunities(
        private val repository: CommunitiesRepository
) {

    suspend operator fun invoke(userId: Long, page: Int) = withContext(Dispatchers.IO) {
        repository.getUsersCommunities(userId, page)
    }

}
