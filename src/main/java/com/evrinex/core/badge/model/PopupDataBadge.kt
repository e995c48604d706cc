/*
 * Mutable holder of a greeting, title and badge item, each defaulting to null.
 */
package com.evrinex.core.badge.model

data class PopupDataBadge(
    var greeting : String? = null,
    var badgeEntityData : BadgeItem? = null,
    var title : String? = null
)
