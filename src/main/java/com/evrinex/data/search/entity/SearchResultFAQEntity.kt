/*
 * Unwraps an FAQ search hit from the "object" key; toModel simply delegates to FAQEntity.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.faq.model.FAQ
import com.evrinex.data.faq.entity.FAQEntity

data class SearchResultFAQEntity(
    @SerializedName("object") val faq: FAQEntity,
) {
    fun toModel(): FAQ = faq.toModel()
}
