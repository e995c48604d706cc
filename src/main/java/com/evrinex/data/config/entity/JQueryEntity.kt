/*
 * Maps the jQuery script link into the core JQuery model.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.JQuery

data class JQueryEntity(
    val js: String
) {
    fun toModel() = JQuery(jsLink = js)
}
