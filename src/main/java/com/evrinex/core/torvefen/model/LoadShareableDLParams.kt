package com.evrinex.core.torvefen.model

/**
 * isShareable is nullable, so null stays distinct from false; query defaults to empty. A null
 * parentId searches the whole library, an id lists that folder.
 */
data class LoadShareableDLParams(
    val isShareable: Boolean?,
    val filter: String,
    val query: String = "",
    val parentId: String? = null
)
