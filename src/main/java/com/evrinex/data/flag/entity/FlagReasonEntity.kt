/*
 * Flag reason parsed from JSON, where hydraId comes from the "@id" key; toModel copies all four
 * fields.
 */
package com.evrinex.data.flag.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.flag.model.FlagReason

data class FlagReasonEntity(
    @SerializedName("@id")
    val hydraId: String?,
    val id: Long,
    val title: String?,
    val description: String?
) {
    fun toModel(): FlagReason = FlagReason(hydraId, id, title, description)
}
