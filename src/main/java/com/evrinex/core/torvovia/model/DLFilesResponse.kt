/*
 * Holds a list of items plus an optional nextUrl that defaults to null.
 */
package com.evrinex.core.torvovia.model

data class DLFilesResponse(
    val libraryItems: List<TorvoViaItem>,
    val nextUrl: String? = null
)
