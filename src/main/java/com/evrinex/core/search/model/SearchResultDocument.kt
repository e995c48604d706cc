package com.evrinex.core.search.model

import com.evrinex.core.torvovia.model.TorvoViaItem

/**
 * Model for d-library files search response
 *
 * @param items list of document models
 */
data class SearchResultDocument(
    val items: List<TorvoViaItem>
)
