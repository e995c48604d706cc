/*
 * Parcelable holder that pairs a user with a level entry and a title, with every field optional.
 */
package com.evrinex.data.level.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evrinex.data.user.entity.UserEntity
import kotlinx.parcelize.Parcelize

/**
 * Gson maps the JSON key _id onto id. All properties are mutable and default to null.
 */
@Parcelize
data class FirebaseLevelEntity(
    var user: UserEntity? = null,
    var level: UserLevelEntity? = null,
    var title: String? = null,
    @SerializedName("_id") var id: String? = null,
) : Parcelable
