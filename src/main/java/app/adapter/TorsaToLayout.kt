/*
 * Maps a layout key string to a grid or list layout, and fromValue returns LIST_VIEW for any
 * unknown key.
 */
package app.adapter

internal enum class TorsaToLayout(val value: String) {
    GRID_VIEW("widget.links.links.grid_view"),
    LIST_VIEW("widget.links.links.list_view");

    companion object {
        fun fromValue(value: String): TorsaToLayout {
            val widgetLayout = entries.find { it.value == value }
            return widgetLayout ?: LIST_VIEW
        }
    }
}
