/*
 * Pairs a nullable message body with an optional author, and converts the author only when it is
 * present.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterMessage

data class NCenterMessageEntity(
    val body: String? = null,
    val author: NCenterAuthorEntity? = null,
) {
    fun toModel(): NCenterMessage = NCenterMessage(
        body = body,
        author = author?.toModel()
    )
}
