/*
 * Data-layer form of a community role in which every field but id may be null; toModel copies each
 * field unchanged into CommunityRole.
 */
package com.evrinex.data.torvovia.entity

import com.evrinex.core.torvovia.model.CommunityRole

internal data class CommunityRoleEntity(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val permissions: List<String>? = null,
) {
    fun toModel() = CommunityRole(
        id = id,
        title = title,
        description = description,
        permissions = permissions,
    )
}
