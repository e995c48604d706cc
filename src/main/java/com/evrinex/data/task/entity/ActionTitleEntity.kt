/*
 * Holds a nullable action key and title; toModel replaces each null with an empty string for
 * ActionTitle.
 */
package com.evrinex.data.task.entity

import com.evrinex.core.task.model.ActionTitle

data class ActionTitleEntity(
    val key: String? = null,
    val title: String? = null
) {
    fun toModel(): ActionTitle {
        return ActionTitle(key.orEmpty(), title.orEmpty())
    }
}
