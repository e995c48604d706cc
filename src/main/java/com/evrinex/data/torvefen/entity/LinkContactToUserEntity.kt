/*
 * Data linking a contact to a user by numeric id, with an override_data flag.
 */
package com.evrinex.data.torvefen.entity

data class LinkContactToUserEntity(
    val related_user: Long,
    val override_data: Boolean
)
