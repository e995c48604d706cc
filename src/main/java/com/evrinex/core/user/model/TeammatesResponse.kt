/*
 * Result of GetTodoRelatedUsers: users held under contacts, plus an optional nextUrl that defaults
 * to null.
 */
package com.evrinex.core.user.model

data class TeammatesResponse(
    val contacts: List<User>,
    val nextUrl: String? = null,
)
