/*
 * Holds an optional conversation id as a Serializable value, null by default.
 */
package com.evrinex.data.chat.entity

import java.io.Serializable

data class FirebaseConversationData(val id: Long? = null) : Serializable
