/*
 * Declares feed reads: community items or the caller's own feed, both taking an int sort code and
 * source strings, plus filter items.
 */
package com.evrinex.core.feed.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.feed.refactor.model.FeedFilterItem;
import com.evrinex.core.feed.refactor.model.FeedItem;

import java.util.List;

public interface FeedRepository {
    /**
     * communityId is a boxed Long, so it may be null, unlike the primitive ids used elsewhere.
     */
    ExecutionResult<List<FeedItem>> fetchFeedItems(Long communityId, int sortByEnum, List<String> feedSource);
    ExecutionResult<List<FeedFilterItem>> getFeedFilterItems();
    ExecutionResult<List<FeedItem>> ownFeed(int sortByEnum, List<String> feedSource);
}
