/*
 * Converts communication methods both ways between the wire entity and the core
 * CommunicationMethod model.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.CommunicationMethod

data class CommunicationMethodEntity(
    val type: String? = null,
    val data: String? = null,
    val deep_link: String? = null,
    val uuid: String? = null
) {
    /**
     * A null type or data becomes an empty string, while deep_link and uuid stay nullable.
     */
    fun toContactMethodModel() = CommunicationMethod(
        type = type ?: "",
        data = data ?: "",
        deepLink = deep_link,
        uuid = uuid
    )
}

/**
 * deep_link is always sent as null, whatever the model holds.
 */
fun CommunicationMethod.toEntity() = CommunicationMethodEntity(
    type = type,
    // Blank data is sent as null
    data = if (data.isBlank()) null else data,
    deep_link = null,
    uuid = uuid
)
