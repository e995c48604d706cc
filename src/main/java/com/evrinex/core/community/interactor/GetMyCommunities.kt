/*
 * Returns repository.getMyCommunities for the given page, run on Dispatchers.IO through
 * withContext, which suspends the caller until it finishes.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyCommunities(
    private val repository: CommunitiesRepository
) {

    suspend operator fun invoke(page: Int) = withContext(Dispatchers.IO) {
        repository.getMyCommunities(page)
    }

}
