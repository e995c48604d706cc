/*
 * Pairs a list of contacts with an optional next-page URL that defaults to null.
 */
package com.evrinex.core.user.model

import com.evrinex.core.torvefen.model.Contact

data class LinkableContactsResponse(
    val contacts: List<Contact>,
    val nextUrl: String? = null,
)
