package com.evrinex.core.search.model

import com.evrinex.core.community.model.Community

/**
 * Model for community search response
 *
 * @param items list of community models
 */
data class SearchResultCommunity(
    val items: List<Community>
)
