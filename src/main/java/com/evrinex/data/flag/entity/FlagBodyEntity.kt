/*
 * Flag body with reason and comment, mapped to core FlagBody.
 */
package com.evrinex.data.flag.entity

import com.evrinex.core.flag.model.FlagBody

data class FlagBodyEntity(
    val reason: String?,
    val comment: String?
) {
    fun toModel(): FlagBody = FlagBody(reason, comment)
}
