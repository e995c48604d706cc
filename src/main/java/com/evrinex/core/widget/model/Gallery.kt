package com.evrinex.core.widget.model

/**
 * The images of a gallery widget, in display order.
 */
data class Gallery(
    val items: ArrayList<GalleryFile>,
)
