/*
 * Maps stored js and css strings onto a Wysiwyg model's jsLink and cssLink.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.Wysiwyg

data class WysiwygEntity(
    val js: String,
    val css: String,
) {

    fun toModel() = Wysiwyg(
        jsLink = js,
        cssLink = css,
    )
}
