/*
 * Models one category block of search results as a closed set of variants, each holding a typed
 * item list, a total count and an optional category code. Because the class is sealed, a `when`
 * over a preview can cover every category without an else branch. Each variant draws a fresh
 * random UUID unless one is passed in, and `copy()` keeps the existing one.
 */
package com.evrinex.core.search.model

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.community.model.Community
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.user.model.User
import java.util.UUID

sealed class SearchResultPreview {
    /**
     * Data class equality includes this field, so two previews with identical contents but
     * defaulted UUIDs are not equal.
     */
    abstract val uuid: UUID
    /**
     * Stored apart from items, so it may differ from items.size (for example, 3 previewed items of
     * 40 found); nothing here checks that they agree.
     */
    abstract val totalItems: Int
    abstract val categoryCode: String?
    abstract val items: List<*>

    /**
     * The base type exposes items as `List<*>`, so generic code reads elements as `Any?`, and each
     * variant narrows the list to its own element type.
     */
    data class SearchResultFAQPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<FAQ>
    ) : SearchResultPreview()

    data class SearchResultUserTaskPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<SearchResultUserTask>
    ) : SearchResultPreview()

    data class SearchResultDiscussionPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<Discussion>
    ) : SearchResultPreview()

    data class SearchResultDocumentsPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<TorvoViaItem>
    ) : SearchResultPreview()

    data class SearchResultCommunityPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<Community>
    ) : SearchResultPreview()

    data class SearchResultUserPreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<User>
    ) : SearchResultPreview()

    data class SearchResultBadgePreview(
        override val uuid: UUID = UUID.randomUUID(),
        override val totalItems: Int,
        override val categoryCode: String?,
        override val items: List<BadgeItem>
    ) : SearchResultPreview()
}
