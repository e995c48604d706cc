/*
 * Holds item-creation fields under snake_case names; only name and is_dir lack defaults, and the
 * rest default to null.
 */
package com.evrinex.data.torvovia.entity

data class CreateItemBodyEntity(
    val name: String,
    val description: String? = null,
    val is_dir: Boolean,
    val shared_communities: List<String>? = null,
    val shared_groups: List<String>? = null,
    val shared_roles: List<String>? = null,
    val tags: List<String>? = null,
    val parent: String? = null
)
