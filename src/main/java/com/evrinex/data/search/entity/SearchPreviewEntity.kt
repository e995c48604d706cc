/*
 * Models the per-provider search preview blocks decoded from JSON and converts them into domain
 * SearchResultPreview objects. Gson, through the factory in SearchProvidersTypeAdapter, chooses
 * the subclass from provider_code and fills the shared provider_code and total_items fields on the
 * base class. toModel then matches on the subclass, maps every item with that item type's own
 * toModel, and takes categoryCode from the provider constant, not from the decoded provider_code.
 */
package com.evrinex.data.search.entity

import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_BADGES
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_COMMUNITIES
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_DISCUSSIONS
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_DOCUMENTS
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_FAQ
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_TASKS
import com.evrinex.data.search.adapter.SEARCH_PROVIDER_USERS

/**
 * Sealed, so the when in toModel needs no else branch, and a new subclass will not compile until
 * it gets its own branch there.
 */
sealed class SearchPreviewEntity {
    /**
     * Snake-case names match the JSON keys under Gson's default field naming; provider_code is
     * also the key the type adapter dispatches on.
     */
    var provider_code: String? = null
    /**
     * Stays 0 when the JSON omits total_items.
     */
    var total_items: Int = 0

    /**
     * items holds the preview rows for a single provider, and each row type supplies its own
     * toModel, used below.
     */
    data class SearchUserTaskPreviewEntity(
        val items: List<SearchResultUserTaskEntity>
    ) : SearchPreviewEntity()

    data class SearchBadgePreviewEntity(
        val items: List<SearchResultBadgeEntity>
    ) : SearchPreviewEntity()

    data class SearchDocumentsPreviewEntity(
        val items: List<SearchResultDLEntity>
    ) : SearchPreviewEntity()

    data class SearchCommunityPreviewEntity(
        val items: List<SearchResultCommunityEntity>
    ) : SearchPreviewEntity()

    data class SearchFAQPreviewEntity(
        val items: List<SearchResultFAQEntity>
    ) : SearchPreviewEntity()

    data class SearchDiscussionPreviewEntity(
        val items: List<SearchResultDiscussionEntity>
    ) : SearchPreviewEntity()

    data class SearchUserPreviewEntity(
        val items: List<SearchResultUserEntity>
    ) : SearchPreviewEntity()

    fun toModel(): SearchResultPreview {
        /**
         * categoryCode comes from the constant for the matched subclass. For example, a
         * SearchDiscussionPreviewEntity with total_items 12 becomes a
         * SearchResultDiscussionPreview with totalItems 12 and categoryCode "posts".
         */
        return when (this) {
            is SearchUserTaskPreviewEntity -> {
                SearchResultPreview.SearchResultUserTaskPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_TASKS,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchBadgePreviewEntity -> {
                SearchResultPreview.SearchResultBadgePreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_BADGES,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchFAQPreviewEntity -> {
                SearchResultPreview.SearchResultFAQPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_FAQ,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchUserPreviewEntity -> {
                SearchResultPreview.SearchResultUserPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_USERS,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchCommunityPreviewEntity -> {
                SearchResultPreview.SearchResultCommunityPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_COMMUNITIES,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchDocumentsPreviewEntity -> {
                SearchResultPreview.SearchResultDocumentsPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_DOCUMENTS,
                    items = this.items.map { it.toModel() }
                )
            }
            is SearchDiscussionPreviewEntity -> {
                SearchResultPreview.SearchResultDiscussionPreview(
                    totalItems = this.total_items,
                    categoryCode = SEARCH_PROVIDER_DISCUSSIONS,
                    items = this.items.map { it.toModel() }
                )
            }
        }
    }
}
