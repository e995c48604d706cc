package pagination

/** Told by a list when its last row shows, to load the next page. */
interface PaginationListener {
    /**
     * No page number is passed; the implementer keeps track of which page comes next.
     */
    fun loadNextPage()
}
