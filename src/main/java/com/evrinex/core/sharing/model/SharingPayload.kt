/*
 * A mutable type and resourceId pair given to getSharedItem; resourceId defaults to -1.
 */
package com.evrinex.core.sharing.model

data class SharingPayload(
    var type: String? = null,
    var resourceId: Long = -1L
)
