/*
 * Holds an author's first, last and full names, any of which may be null, and passes each
 * unchanged into the core NCenterAuthor model.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterAuthor

data class NCenterAuthorEntity(
    var firstName: String? = null,
    var lastName: String? = null,
    var fullName: String? = null,
) {
    fun toModel(): NCenterAuthor = NCenterAuthor(
        firstName = firstName,
        lastName = lastName,
        fullName = fullName
    )
}
