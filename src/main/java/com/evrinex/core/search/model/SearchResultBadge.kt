package com.evrinex.core.search.model

import com.evrinex.core.badge.model.BadgeItem

/**
 * Model for badge search response
 *
 * @param items list of badge models
 */
data class SearchResultBadge(
    val items: List<BadgeItem>
)
