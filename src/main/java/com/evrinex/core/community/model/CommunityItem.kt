/*
 * Holds an optional Community, null by default, and an isLoader flag that defaults to false.
 */
package com.evrinex.core.community.model

data class CommunityItem(
    var community: Community? = null,
    val isLoader: Boolean = false
)
