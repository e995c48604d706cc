/*
 * Pairs an optional message body with its optional author.
 */
package com.evrinex.core.ncenter.model

data class NCenterMessage(
    val body: String? = null,
    val author: NCenterAuthor? = null
)
