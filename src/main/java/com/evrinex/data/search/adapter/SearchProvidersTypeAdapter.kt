/*
 * Builds a Gson TypeAdapterFactory that picks the concrete SearchPreviewEntity subclass for each
 * JSON object from its "provider_code" field. The constants below serve both as the labels
 * registered here and as the category codes that SearchPreviewEntity.toModel writes into each
 * preview, so the two files must stay in step.
 */
package com.evrinex.data.search.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.search.entity.SearchPreviewEntity
import com.evrinex.data.util.RuntimeTypeAdapterFactory

fun createSearchTypeAdapter(): TypeAdapterFactory {
    // Each label maps to exactly one subtype, so adding a provider needs a new subtype, a constant
    // registered here and a new branch in SearchPreviewEntity.toModel.
    return RuntimeTypeAdapterFactory
        .of(SearchPreviewEntity::class.java, "provider_code")
        .registerSubtype(SearchPreviewEntity.SearchUserTaskPreviewEntity::class.java, SEARCH_PROVIDER_TASKS)
        .registerSubtype(SearchPreviewEntity.SearchBadgePreviewEntity::class.java, SEARCH_PROVIDER_BADGES)
        .registerSubtype(SearchPreviewEntity.SearchDocumentsPreviewEntity::class.java, SEARCH_PROVIDER_DOCUMENTS)
        .registerSubtype(SearchPreviewEntity.SearchCommunityPreviewEntity::class.java, SEARCH_PROVIDER_COMMUNITIES)
        .registerSubtype(SearchPreviewEntity.SearchDiscussionPreviewEntity::class.java, SEARCH_PROVIDER_DISCUSSIONS)
        .registerSubtype(SearchPreviewEntity.SearchUserPreviewEntity::class.java, SEARCH_PROVIDER_USERS)
        .registerSubtype(SearchPreviewEntity.SearchFAQPreviewEntity::class.java, SEARCH_PROVIDER_FAQ)
}
const val SEARCH_PROVIDER_TASKS = "tasks"
const val SEARCH_PROVIDER_BADGES = "badges"
const val SEARCH_PROVIDER_DOCUMENTS = "documents"
const val SEARCH_PROVIDER_COMMUNITIES = "communities"
/**
 * The discussions provider arrives under the label "posts", not "discussions".
 */
const val SEARCH_PROVIDER_DISCUSSIONS = "posts"
const val SEARCH_PROVIDER_USERS = "users"
const val SEARCH_PROVIDER_FAQ = "help_pages"
