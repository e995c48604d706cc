/*
 * Gson-mapped tag record, converted to the domain Tag with defaults for values that may be absent.
 */
package com.evrinex.data.tag.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrinex.core.tag.model.Tag

@Keep
data class TagEntity(
    @SerializedName("@id")
    val hydraId: String?,
    val id: Long,
    val title: String,
    val sort_order: Int,
    val icon: String?,
    var isChecked: Boolean?
) {
    fun toModel(): Tag {
        return Tag(
            id = id,
            title = title,
            isChecked = isChecked ?: false,
            icon = icon,
            sortOrder = sort_order,
            hydraId = hydraId ?: "",
        )
    }
}
