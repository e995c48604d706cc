/*
 * Wraps one optional, mutable title string.
 */
package com.evrinex.core.ncenter.model

data class NCenterTitle(
    var title: String? = null
)
