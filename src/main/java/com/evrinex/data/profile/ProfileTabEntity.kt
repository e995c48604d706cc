package com.evrinex.data.profile

import com.evrinex.core.profile.model.ProfileTab
import jj.n_2

data class ProfileTabEntity(
    val id: String?,
    val title: String?,
    val priority: Int,
    val widget_location: String?
) {
    /**
     * widget_location is passed through n_2.M0 with "/" before building the model; null stays
     * null.
     */
    fun toModel(): ProfileTab {
        return ProfileTab(
            id, title, priority, widget_location?.let { n_2.M0(it, "/", null, 2, null) }
        )
    }
}
