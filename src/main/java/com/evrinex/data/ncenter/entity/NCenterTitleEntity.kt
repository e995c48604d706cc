/*
 * Carries one nullable title string and passes it unchanged into NCenterTitle.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterTitle

data class NCenterTitleEntity(
    var title: String? = null,
) {
    fun toModel(): NCenterTitle = NCenterTitle(
        title = title
    )
}
