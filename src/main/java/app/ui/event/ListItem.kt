/*
 * Closed set of list rows: level entries, each flagged for grid layout, and titled header rows.
 */
package app.ui.event

import com.evrinex.core.newlevel.model.LevelItem

sealed class ListItem {
    data class Level(val levelItem: LevelItem, val isGridItem: Boolean) : ListItem()
    data class Header(val title: String) : ListItem()
}
