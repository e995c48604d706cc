/*
 * Holds push stat ids; toModel passes the list, null included, to StatUUID.
 */
package com.evrinex.data.firebase.entity

import com.evrinex.core.firebase.model.StatUUID

data class PushStatIdEntity(

    val id: List<String>? = null
) {
    fun toModel() = StatUUID(id)
}
