/*
 * Reads a Hydra hydra:view block into four nullable page-link strings, and toModel copies them
 * unchanged into the core Page model.
 */
package com.evrinex.data.common.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.common.model.Page

data class PageEntity(
    @SerializedName("hydra:first") val firstPage: String?,
    @SerializedName("hydra:last") val lastPage: String?,
    @SerializedName("hydra:next") val nextPage: String?,
    @SerializedName("hydra:previous") val previousPage: String?
) {
    /**
     * Passes the links by position (first, last, next, previous), so it relies on Page taking them
     * in that order.
     */
    fun toModel(): Page = Page(
        firstPage,
        lastPage,
        nextPage,
        previousPage
    )
}
