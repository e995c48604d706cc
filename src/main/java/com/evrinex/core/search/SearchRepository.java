/*
 * Declares a general search that returns a list of previews, plus per-category searches for
 * badges, user tasks, documents, users, communities, FAQs and discussions. Each category search
 * takes the term and a page number, and every result comes wrapped in an ExecutionResult.
 */
package com.evrinex.core.search;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.search.model.SearchResultBadge;
import com.evrinex.core.search.model.SearchResultCommunity;
import com.evrinex.core.search.model.SearchResultDiscussion;
import com.evrinex.core.search.model.SearchResultDocument;
import com.evrinex.core.search.model.SearchResultFAQ;
import com.evrinex.core.search.model.SearchResultPreview;
import com.evrinex.core.search.model.SearchResultUser;
import com.evrinex.core.search.model.SearchResultUserTask;

import java.util.List;

public interface SearchRepository {

    /**
     * Unlike every other method here, takes no page number and yields a plain list of previews.
     */
    ExecutionResult<List<SearchResultPreview>> search(String searchTerm);

    ExecutionResult<SearchResultBadge> searchBadge(String searchTerm, int nextPage);

    /**
     * Unlike the other paged searches, yields a plain List rather than a dedicated result type, so
     * its return type holds only the items.
     */
    ExecutionResult<List<SearchResultUserTask>> searchUserTask(String searchTerm, int nextPage);

    ExecutionResult<SearchResultDocument> searchDocument(String searchTerm, int nextPage);

    ExecutionResult<SearchResultUser> searchUser(String searchTerm, int nextPage);

    ExecutionResult<SearchResultCommunity> searchCommunity(String searchTerm, int nextPage);

    ExecutionResult<SearchResultFAQ> searchFAQ(String searchTerm, int nextPage);

    ExecutionResult<SearchResultDiscussion> searchDiscussion(String searchTerm, int nextPage);
}
