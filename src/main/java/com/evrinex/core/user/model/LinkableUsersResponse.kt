/*
 * Pairs a list of users with an optional next-page URL that defaults to null.
 */
package com.evrinex.core.user.model

data class LinkableUsersResponse(
    val users: List<User>,
    val nextUrl: String? = null
)
