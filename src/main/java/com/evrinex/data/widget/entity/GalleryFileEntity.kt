/*
 * Turns a gallery file entity, which holds only a URL, into a GalleryFile model.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.GalleryFile

data class GalleryFileEntity(
    val url: String,
) {
    fun toModel() = GalleryFile(url)
}
