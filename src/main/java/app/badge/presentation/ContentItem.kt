/*
 * Entries of a badge list: either a badge row, whose divider can be switched off, or a category
 * title row.
 */
package app.badge.presentation

import com.evrinex.core.badge.model.BadgeItem

sealed class ContentItem {

    data class Badge(
        val badge: BadgeItem,
        var showDivider: Boolean = true
    ) : ContentItem()

    data class Category(
        val title: String,
    ) : ContentItem()
}
