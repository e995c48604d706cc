/*
 * Holds a push notification payload that Gson fills from the JSON keys title, message, targetLink,
 * user and _id; every field is nullable and mutable.
 */
package com.evrinex.data.common.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.data.user.entity.UserEntity
import java.io.Serializable

/**
 * Every parameter defaults to null; serializing an instance whose user is set also needs
 * UserEntity to be Serializable.
 */
data class CustomPushNotification(
    @SerializedName("title") var title: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("targetLink") var targetLink: String? = null,
    @SerializedName("user") var user: UserEntity? = null,
    @SerializedName("_id") var _id: String? = null
) : Serializable
