/*
 * Holds one shared resource record with snake_case fields and copies it field for field into
 * SharedItem. resource_id defaults to -1.
 */
package com.evrinex.data.sharing.entity

import com.evrinex.core.sharing.model.SharedItem

data class SharedEntity(
    var uuid: String? = null,
    var type: String? = null,
    var resource_id: Long = -1,
    var views: Int = 0,
    var path: String? = null,
    var url: String? = null
) {
    fun toModel() = SharedItem(
        uuid = uuid,
        type = type,
        resourceId = resource_id,
        views = views,
        path = path,
        url = url
    )
}
