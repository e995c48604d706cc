/*
 * Carries invite link fields, each nullable and defaulting to null, into the core model.
 */
package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.InviteLink

data class InviteLinkEntity(
    val uuid: String? = null,
    val type: String? = null,
    val uri: String? = null,
    val status: String? = null,
    val expire_at: String? = null,
) {
    /**
     * Copies values as they are; only expire_at is renamed, to expireAt.
     */
    fun toModel() = InviteLink(
        uuid = uuid,
        type = type,
        uri = uri,
        status = status,
        expireAt = expire_at,
    )
}
