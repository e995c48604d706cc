package app.popup

/** Told by DeepLinkHandler2 when a link it handles changes the page shown in place (team report pages). */
interface PageChangedListener {
    /**
     * Receives the address of the page now shown.
     */
    fun onPageChanged(url: String)
}
