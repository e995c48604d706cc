/*
 * Wraps the raw group_id string in an FAQGroupId model.
 */
package com.evrinex.data.navigation

import com.evrinex.core.navigation.model.FAQGroupId

data class GroupIdEntity(
    val group_id: String
){
    fun toModel() = FAQGroupId(group_id)
}
