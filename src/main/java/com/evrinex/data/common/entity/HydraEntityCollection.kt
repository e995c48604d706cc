/*
 * Maps one page of a Hydra collection response: Gson puts hydra:member into the typed item list,
 * hydra:view into page links and hydra:totalItems into a count.
 */
package com.evrinex.data.common.entity

import com.google.gson.annotations.SerializedName

/**
 * expiresAt is a var, so a caller can set it after parsing.
 */
data class HydraEntityCollection<T>(
    @SerializedName("@id") val hydraId: String?,
    @SerializedName("@type") val hydraType: String?,
    val id: Long,
    @SerializedName("hydra:member") val hydraCollection: List<T>,
    @SerializedName("hydra:view") val pagination: PageEntity?,
    @SerializedName("hydra:totalItems") val totalItemsCount: Int = 0,
    var expiresAt: Long? = null
)
