package com.evrinex.core.torvefen.model

/**
 * isShareable is nullable, so null stays distinct from false; query defaults to empty.
 */
data class LoadShareableDLParams(
    val isShareable: Boolean?,
    val filter: String,
    val query: String = ""
)
