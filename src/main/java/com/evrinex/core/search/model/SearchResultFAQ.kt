package com.evrinex.core.search.model

import com.evrinex.core.faq.model.FAQ

/**
 * Model for FAQ search response
 *
 * @param items list of FAQ models
 */
data class SearchResultFAQ(
    val items: List<FAQ>
)
