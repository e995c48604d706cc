/*
 * Data holding only the title of a new label.
 */
package com.evrinex.data.torvefen.entity

data class CreateLabelEntity(
    val title: String,
)
