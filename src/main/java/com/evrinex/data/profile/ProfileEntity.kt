package com.evrinex.data.profile

import com.evrinex.core.profile.model.Profile
import com.evrinex.data.user.entity.toEntity

/**
 * Maps only names and data attributes; other profile fields are not sent in the update.
 */
fun Profile.toUpdateProfileEntity() =
    UpdateProfileEntity(
        firstName = firstName,
        lastName = lastName,
        userDataAttributes = userDataAttributes?.map { it.toEntity() }
    )
