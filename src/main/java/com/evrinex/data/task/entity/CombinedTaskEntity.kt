/*
 * Pairs a task id and its "@id" JSON value with an optional, mutable UserTaskEntity.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName

data class CombinedTaskEntity(
    @SerializedName("@id")
    val hydraId: String?,
    val id: Long,
    var item: UserTaskEntity? = null
)
