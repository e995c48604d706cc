package app.filepicker

/**
 * The filter chips of the library file picker; typeFilter is the "type" query value sent with the
 * shareable items request.
 */
enum class DLFileFilter(val typeFilter: String) {
    /**
     * Entry names are free to change; only the string reaches the request.
     */
    ALL("all"),
    DOCUMENTS("document"),
    IMAGES("image"),
    VIDEOS("video"),
    SCRIPTS("sales_script"),
}
