/*
 * Holds a dashboard user in snake_case fields and maps it to the core DashboardUser model,
 * converting the optional contact card as well.
 */
package com.evrinex.data.dashboard

import com.evrinex.core.dashboard.model.DashboardUser
import com.evrinex.data.torvefen.entity.ContactEntity

data class DashboardUserEntity(
    val user_id: Long,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val avatar: String?,
    val level_title: String?,
    val conversation_url: String?,
    val contact_card: ContactEntity?
) {
    /**
     * A null contact_card stays null; any other becomes its contact model.
     */
    fun toModel() = DashboardUser(
        userId = user_id,
        firstName = first_name,
        lastName = last_name,
        email = email,
        avatar = avatar,
        levelTitle = level_title,
        conversationUrl = conversation_url,
        contactCard = contact_card?.toContactModel()
    )
}
