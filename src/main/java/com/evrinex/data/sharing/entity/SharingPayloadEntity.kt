/*
 * Carries the type and resource id of a sharing request, built from SharingPayload.
 */
package com.evrinex.data.sharing.entity

import com.evrinex.core.sharing.model.SharingPayload

data class SharingPayloadEntity(
    var type: String? = null,
    var resource_id: Long = -1
)

fun SharingPayload.toEntity() = SharingPayloadEntity(
    type = type,
    resource_id = resourceId
)
