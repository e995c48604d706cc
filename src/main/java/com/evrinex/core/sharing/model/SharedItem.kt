/*
 * Shared-item details; unset fields default to null, resourceId to -1 and views to 0.
 */
package com.evrinex.core.sharing.model

data class SharedItem(
    val uuid: String? = null,
    val type: String? = null,
    val resourceId: Long = -1L,
    val views: Int = 0,
    val path: String? = null,
    val url: String? = null,
)
