/*
 * Holds a level's title, color and icon strings, all optional.
 */
package com.evrinex.core.ncenter.model

data class NCenterLevel(
    var title: String? = null,
    var color: String? = null,
    var icon: String? = null
)
