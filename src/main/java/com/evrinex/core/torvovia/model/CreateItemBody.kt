/*
 * Request data for creating an item; name is the only required field, and the rest default to null
 * or false.
 */
package com.evrinex.core.torvovia.model

data class CreateItemBody(
    var name: String,
    var description: String? = null,
    var isDir: Boolean = false,//if true then this is a folder
    var sharedCommunities: List<String>? = null,
    var sharedGroups: List<String>? = null,
    var sharedRoles: List<String>? = null,
    var tags: List<String>? = null,
    var parentItemId: String? = null
)
