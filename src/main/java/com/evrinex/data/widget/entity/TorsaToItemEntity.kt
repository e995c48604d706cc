/*
 * Data-layer record for a link item, converted to the core TorsaToItem model by toModel. Every
 * field is copied as it is, except the nested TorvoViaItemEntity list, whose items are converted
 * by their own toModel.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.TorsaToItem
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity

/**
 * Only linkType is non-null; every other field may be absent and is passed on to the model as
 * null.
 */
data class TorsaToItemEntity(
    val linkType: String,
    val evveVexItems: List<TorvoViaItemEntity>?,
    val icon: String?,
    val linkUrl: String?,
    val dataAttribute: String?,
    val linkTitle: String?,
    val openIn: String?,
    val requireAuthorization: Boolean?,
    val isExternalIcon: Boolean?
) {
    /**
     * A null evveVexItems stays null rather than becoming an empty list. Each item is
     * converted in order.
     */
    fun toModel(): TorsaToItem {
        return TorsaToItem(
            linkType = linkType,
            evveVexItems = evveVexItems?.map { it.toModel() },
            icon = icon,
            linkUrl = linkUrl,
            dataAttribute = dataAttribute,
            linkTitle = linkTitle,
            openIn = openIn,
            requireAuthorization = requireAuthorization,
            isExternalIcon = isExternalIcon
        )
    }
}
