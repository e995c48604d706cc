/*
 * Fetches the feed filter items from the repository on the IO dispatcher and returns the
 * repository's ExecutionResult unchanged.
 */
package com.evrinex.core.feed.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.feed.refactor.model.FeedFilterItem
import com.evrinex.core.feed.repository.FeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedFilterItems(private val feedRepository: FeedRepository) {

    /**
     * Callers suspend until the repository call finishes on the IO thread pool.
     */
    suspend fun execute(): ExecutionResult<List<FeedFilterItem>> = withContext(Dispatchers.IO) {
        feedRepository.getFeedFilterItems()
    }

}
