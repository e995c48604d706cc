/*
 * Holds a role record and maps it into the core UserRole model.
 */
package com.evrinex.data.torvovia.entity

import com.evrinex.core.torvovia.model.UserRole

data class UserRoleEntity(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val permissions: List<String>? = null,
    val levels: List<String>? = null
) {

     /**
      * Copies each field unchanged with no conversion, so a null title, description, permissions
      * or levels stays null in the model.
      */
     fun toModel(): UserRole {

          return UserRole(
                 id = id,
                title = title,
                description = description,
                permissions = permissions,
                levels = levels
            )
    }
}
