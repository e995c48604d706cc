/*
 * Loads one page of feed items for a possibly null user id, optionally limited to some types, by
 * running the repository fetch on the IO dispatcher.
 */
package com.evrinex.core.feed.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.core.feed.repository.FeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedItems(private val feedRepository: FeedRepository) {

    suspend operator fun invoke(
        userId: Long?,
        page: Int,
        types: List<String> = emptyList(),
    ): ExecutionResult<List<FeedItem>> = withContext(Dispatchers.IO) {
        feedRepository.fetchFeedItems(userId, page, types)
    }

}
