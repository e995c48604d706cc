/*
 * One translation pair of key and text, both nullable as read from JSON.
 */
package com.evrinex.data.translate.entity

import com.google.gson.annotations.SerializedName

data class MessageEntity(@SerializedName("key") val key: String?, @SerializedName("value") val value: String?) : java.io.Serializable
