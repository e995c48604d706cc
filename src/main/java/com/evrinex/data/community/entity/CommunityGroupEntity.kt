/*
 * Carries a community group parsed from JSON and copies it field for field into CommunityGroup,
 * renaming sort_order to sortOrder.
 */
package com.evrinex.data.community.entity

import com.evrinex.core.community.model.CommunityGroup

data class CommunityGroupEntity(
    val id: Long,
    val title: String,
    val sort_order: Int,
    val isChecked: Boolean = false
) {
    fun toModel(): CommunityGroup = CommunityGroup(
        id = id,
        title = title,
        sortOrder = sort_order,
        isChecked = isChecked
    )
}
