/*
 * Request body for a profile update: first and last names plus custom attributes.
 */
package com.evrinex.data.profile

import com.evrinex.data.user.entity.CustomAttributeEntity

data class UpdateProfileEntity(
    val first_name: String?,
    val last_name: String?,
    val user_data_attributes: Collection<CustomAttributeEntity>?
)
