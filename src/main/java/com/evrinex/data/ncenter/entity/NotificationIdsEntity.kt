/*
 * Holds a nullable list of notification ids and hands that same list to NotificationIds.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NotificationIds

data class NotificationIdsEntity(
    var id: List<Long>? = null,
) {
    fun toModel(): NotificationIds {
        return NotificationIds(
            id
        )
    }
}
