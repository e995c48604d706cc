/*
 * Unwraps a badge search hit: the JSON "object" field holds a BadgeItemEntity, and toModel
 * delegates to it.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.data.badge.entity.BadgeItemEntity

data class SearchResultBadgeEntity(
    @SerializedName("object") val badge: BadgeItemEntity,
) {
    fun toModel(): BadgeItem {
            return badge.toModel()
    }
}
