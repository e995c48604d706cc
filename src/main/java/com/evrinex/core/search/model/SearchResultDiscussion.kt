package com.evrinex.core.search.model

import com.evrinex.core.discussions.model.Discussion

/**
 * Model for discussion search response
 *
 * @param items list of discussion models
 */
data class SearchResultDiscussion(
    val items: List<Discussion>
)
