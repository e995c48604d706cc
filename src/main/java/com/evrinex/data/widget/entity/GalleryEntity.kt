/*
 * Maps each gallery file entity to its model, in order, into a new ArrayList for the Gallery.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.Gallery

data class GalleryEntity(
    val items: List<GalleryFileEntity>,
) {
    fun toModel() = Gallery(ArrayList(items.map { it.toModel() }))
}
