package com.evrinex.core.widget.model

/**
 * One image of a gallery widget.
 */
data class GalleryFile(
    val url: String,
)
