/*
 * Maps greeting and badge to PopupDataBadge. The title comes from the badge, so a null badge gives
 * null for both.
 */
package com.evrinex.data.badge.entity

import com.evrinex.core.badge.model.PopupDataBadge

data class PopupDataBadgeEntity(
    var greeting: String? = null,
    var badge: PopupDataBadgeItemEntity? = null
) {
    fun toModel(): PopupDataBadge = PopupDataBadge(
        greeting,
        badge?.toModel(),
        badge?.title
    )
}
