/*
 * Holds the same four Hydra page links as PageEntity, but as a BaseHydraEntityItem.
 */
package com.evrinex.data.common.entity

import com.google.gson.annotations.SerializedName

data class PaginationEntity(
    @SerializedName("hydra:first") val firstPage: String?,
    @SerializedName("hydra:last") val lastPage: String?,
    @SerializedName("hydra:next") val nextPage: String?,
    @SerializedName("hydra:previous") val previousPage: String?
) : BaseHydraEntityItem()
