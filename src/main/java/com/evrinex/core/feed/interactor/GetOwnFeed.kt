/*
 * Loads one page of the own feed, optionally limited to some types, by calling the repository's
 * ownFeed on the IO dispatcher.
 */
package com.evrinex.core.feed.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.core.feed.repository.FeedRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOwnFeed(private val feedRepository: FeedRepository) {

    suspend operator fun invoke(
        page: Int,
        types: List<String> = arrayListOf(),
    ): ExecutionResult<List<FeedItem>> = withContext(Dispatchers.IO) {
        feedRepository.ownFeed(page, types)
    }

}
