/*
 * Holds a list of contacts plus a nextUrl that is null unless given.
 */
package com.evrinex.core.torvefen.model

data class ContactsResponse(val contacts: List<Contact>, val nextUrl: String? = null)
