/*
 * Request body with one required note message that has no default and cannot be null.
 */
package com.evrinex.core.torvefen.model

data class AddActivityNoteBody(
    val message: String
)
