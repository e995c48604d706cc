/*
 * Converts a core CreateItemBody into CreateItemBodyEntity field by field, renaming isDir to
 * is_dir and parentItemId to parent.
 */
package com.evrinex.data.torvovia.entity

import com.evrinex.core.torvovia.model.CreateItemBody

fun CreateItemBody.toEntity() = CreateItemBodyEntity(
    name = name,
    description = description,
    is_dir = isDir,
    shared_communities = sharedCommunities,
    shared_groups = sharedGroups,
    shared_roles = sharedRoles,
    tags = tags,
    parent = parentItemId
)
