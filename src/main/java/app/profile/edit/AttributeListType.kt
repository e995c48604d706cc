package app.profile.edit

/**
 * How CustomAttributeAdapter lays out its rows: as grid cells or as list rows.
 */
enum class AttributeListType {
    GRID,
    LIST
}
