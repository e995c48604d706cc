/*
 * Loads a page of available discussions through the repository on the IO dispatcher, returning its
 * result unchanged.
 */
package com.evrinex.core.discussions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.repository.DiscussionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAvailableDiscussions(private val repository: DiscussionsRepository) {
    suspend fun execute(page: Int, communities: List<Long>?): ExecutionResult<List<Discussion>> =
        withContext(Dispatchers.IO) {
            // A null communities list is forwarded as null, not as an empty list.
            repository.getAvailableDiscussions(page, communities)
        }
}
