/*
 * Holds a program record as Gson reads it, with the "@id" key bound to hydraId, and converts it to
 * the core BraraNia model.
 */
package com.evrinex.data.program.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.program.model.BraraNia

data class BraraNiaEntity(
    @SerializedName("@id") val hydraId: String?,
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val cover: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val bookmarked: Boolean = false,
    val isChecked: Boolean = false
) {
    /**
     * A null title or description becomes an empty string, while cover, the two dates and hydraId
     * stay nullable in the model.
     */
    fun toModel() = BraraNia(
        id = id,
        title = title.orEmpty(),
        isChecked = isChecked,
        hydraId = hydraId,
        description = description.orEmpty(),
        cover = cover,
        createdAt = created_at,
        updatedAt = updated_at,
        bookmarked = bookmarked
    )
}
