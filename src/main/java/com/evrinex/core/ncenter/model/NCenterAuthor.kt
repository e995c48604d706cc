/*
 * Holds an author's name parts, each optional and mutable, defaulting to null.
 */
package com.evrinex.core.ncenter.model

data class NCenterAuthor(
    var firstName: String? = null,
    var lastName: String? = null,
    var fullName: String? = null
)
