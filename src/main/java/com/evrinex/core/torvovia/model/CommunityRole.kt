/*
 * A mutable role record; every field has a default, so no arguments are needed.
 */
package com.evrinex.core.torvovia.model

data class CommunityRole(
    var id: Long = 0,
    var title: String? = null,
    var description: String? = null,
    var permissions: List<String>? = null
)
