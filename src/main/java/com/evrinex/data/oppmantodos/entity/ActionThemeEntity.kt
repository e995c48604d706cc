/*
 * Holds a nullable action theme id and title, which toModel copies unchanged into ActionTheme.
 */
package com.evrinex.data.oppmantodos.entity

import com.evrinex.core.zaldetix.model.ActionTheme

data class ActionThemeEntity(
    val id: String? = null,
    val title: String? = null
) {
    fun toModel() = ActionTheme(
        id = id,
        title = title
    )
}
