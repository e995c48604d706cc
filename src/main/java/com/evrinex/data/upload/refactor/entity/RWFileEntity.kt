/*
 * Holds an uploaded file record, with the JSON "@id" key read into hydraId. toModel passes the
 * fields to RWFile by position, converts a present author through UserEntity.toModel and keeps a
 * null author null.
 */
package com.evrinex.data.upload.refactor.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.user.entity.UserEntity

data class RWFileEntity(
    @SerializedName("@id")
    val hydraId: String,
    val id: String,
    val original_name: String,
    val mime_type: String,
    val size: Long,
    val url: String,
    val storage: String?,
    val path: String?,
    val author: UserEntity?,
    val created_at: String
) {
    fun toModel(): RWFile = RWFile(
        hydraId,
        id,
        original_name,
        mime_type,
        size,
        url,
        storage,
        path,
        author?.toModel(),
        created_at
    )
}
