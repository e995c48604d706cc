package com.evrinex.data.profile

import com.evrinex.core.profile.model.ProfileTab

data class ProfileTabEntity(
    val id: String?,
    val title: String?,
    val priority: Int,
    val widget_location: String?
) {
    /**
     * widget_location keeps only what follows its first "/" before building the model; null stays
     * null.
     */
    fun toModel(): ProfileTab {
        return ProfileTab(
            id, title, priority, widget_location?.substringAfter("/")
        )
    }
}
