package com.evrinex.data.feed.entity

import com.evrinex.core.feed.refactor.model.FeedFilterItem

data class FeedFilterItemEntity(
    val label: String? = null,
    val title: String? = null,
    val type: String? = null,
    val isSelected: Boolean = false
) {
    /**
     * Null label, title and type become empty strings, while itemType keeps the raw type, so itemType stays
     * null when the server sent no type.
     */
    fun toModel() = FeedFilterItem(
        title = title.orEmpty(), itemType = type, label = label.orEmpty(), type = type.orEmpty(), isSelected = isSelected
    )
}
