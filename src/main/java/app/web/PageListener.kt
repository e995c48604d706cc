package app.web

/** Told when a WebView page has finished loading. */
interface PageListener {
    /**
     * Takes no URL, so a listener cannot tell which page finished.
     */
    fun onPageFinished()
}
