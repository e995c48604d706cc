/*
 * Holds a nullable status key and title; toModel passes both to StatusTitle, replacing each null
 * with an empty string.
 */
package com.evrinex.data.task.entity

import com.evrinex.core.task.model.StatusTitle

data class StatusTitleEntity(
    val key: String? = null,
    val title: String? = null
) {
    fun toModel(): StatusTitle {
        return StatusTitle(key.orEmpty(), title.orEmpty())
    }
}
