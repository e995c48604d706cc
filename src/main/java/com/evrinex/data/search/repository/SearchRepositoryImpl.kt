/*
 * Implements SearchRepository by issuing one EvrinexService request per search kind and turning
 * each response into a core search model. Every method wraps its service call in apiCall, then
 * hands the response to toResource with a lambda that reads the entries from hydraCollection and
 * converts each one with its entity's toModel. Most methods wrap the converted list in a per-kind
 * container type, while the general and user-task searches return a plain list. The class holds no
 * state beyond the injected service, so its methods can be called in any order.
 */
package com.evrinex.data.search.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.model.SearchResultBadge
import com.evrinex.core.search.model.SearchResultCommunity
import com.evrinex.core.search.model.SearchResultDiscussion
import com.evrinex.core.search.model.SearchResultDocument
import com.evrinex.core.search.model.SearchResultFAQ
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.core.search.model.SearchResultUser
import com.evrinex.core.search.model.SearchResultUserTask
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class SearchRepositoryImpl(private val service: EvrinexService) : SearchRepository {

    /**
     * Unlike every other method here, this one takes no page number; the returned previews keep
     * the order of hydraCollection, one preview per entry.
     */
    override fun search(searchQuery: String): ExecutionResult<List<SearchResultPreview>> =
        apiCall { service.search(searchQuery) }.toResource { result ->
            result.hydraCollection.map { it.toModel() }
        }

    /**
     * The page number goes to the service unchanged, so its base and range are whatever the
     * endpoint expects; the mapped badges are wrapped in SearchResultBadge.
     */
    override fun searchBadge(
        searchQuery: String,
        page: Int,
    ): ExecutionResult<SearchResultBadge> =
        apiCall { service.searchBadges(searchQuery, page) }.toResource { result ->
            SearchResultBadge(
                result.hydraCollection.map { it.toModel() })
        }

    override fun searchCommunity(
        searchQuery: String,
        page: Int,
    ): ExecutionResult<SearchResultCommunity> =
        apiCall { service.searchCommunities(searchQuery, page) }.toResource { result ->
            SearchResultCommunity(
                result.hydraCollection.map { it.toModel() })
        }

    override fun searchDiscussion(
        searchQuery: String,
        page: Int,
    ): ExecutionResult<SearchResultDiscussion> =
        apiCall { service.searchDiscussions(searchQuery, page) }.toResource { result ->
            SearchResultDiscussion(
                result.hydraCollection.map { it.toModel() })
        }

    override fun searchDocument(
        searchQuery: String,
        page: Int,
    ): ExecutionResult<SearchResultDocument> =
        apiCall { service.searchDocuments(searchQuery, page) }.toResource { result ->
            SearchResultDocument(
                result.hydraCollection.map { it.toModel() })
        }

    override fun searchFAQ(searchQuery: String, page: Int): ExecutionResult<SearchResultFAQ> =
        apiCall { service.searchFAQ(searchQuery, page) }.toResource { result ->
            SearchResultFAQ(
                result.hydraCollection.map { it.toModel() })
        }

    override fun searchUser(searchQuery: String, page: Int): ExecutionResult<SearchResultUser> =
        apiCall { service.searchUsers(searchQuery, page) }.toResource { result ->
            SearchResultUser(
                result.hydraCollection.map { it.toModel() })
        }

    /**
     * Returns a bare list as search does; each entry may hold a null task or a null result model,
     * as SearchResultUserTaskEntity allows.
     */
    override fun searchUserTask(searchQuery: String, page: Int): ExecutionResult<List<SearchResultUserTask>> =
        apiCall { service.searchTasks(searchQuery, page) }.toResource { result ->
            result.hydraCollection.map { it.toModel() }
        }
}
