/*
 * Data carrying only a related user's numeric id.
 */
package com.evrinex.data.torvefen.entity

data class RelatedUserEntity(
    val related_user: Long
)
