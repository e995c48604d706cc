package app.adapter

/** How a links widget lays out its items: one column of rows, or a two-column grid. */
enum class LinksViewType {
    /**
     * The fallback of fromString: a missing or unrecognised value lays out as rows.
     */
    LIST_VIEW,
    GRID_VIEW;

    companion object {
        /** A links view value naming a grid gives GRID_VIEW; anything else, even null, gives LIST_VIEW. */
        fun fromString(value: String?): LinksViewType =
            if (value?.contains("grid", ignoreCase = true) == true) GRID_VIEW else LIST_VIEW
    }
}
