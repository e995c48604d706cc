/*
 * Declares discussion operations: listing under community filters, fetching one by id, marking one
 * read, and creating one from a DiscussionBody, each wrapped in ExecutionResult.
 */
package com.evrinex.core.discussions.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.discussions.model.Discussion;
import com.evrinex.core.discussions.model.DiscussionBody;

import java.util.List;

import kotlin.Unit;

public interface DiscussionsRepository {
    /**
     * Takes an int community filter plus a list of long community ids, unlike
     * getDiscussionsByCommunityId, which takes a long id and an int sort code.
     */
    ExecutionResult<List<Discussion>> getAvailableDiscussions(int filterByCommunityId, List<Long> availableCommunityIds);
    ExecutionResult<Discussion> getDiscussionById(long discussionId);
    ExecutionResult<List<Discussion>> getDiscussionsByCommunityId(long filterByCommunityId, int sortByEnum);
    ExecutionResult<Unit> markAsRead(long discussionId);
    ExecutionResult<Discussion> createDiscussion(DiscussionBody createDiscussionBody);
}
