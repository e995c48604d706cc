/*
 * One named group of messages; the JSON "name" field fills domainName.
 */
package com.evrinex.data.translate.entity

import com.google.gson.annotations.SerializedName

data class DomainEntity(@SerializedName("name") val domainName: String?, @SerializedName("messages") val messages: List<MessageEntity>?) : java.io.Serializable
