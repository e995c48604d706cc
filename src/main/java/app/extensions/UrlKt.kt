package app.extensions

fun String.prependBaseUrl(baseUrl: String?): String {
    // Only root-relative paths get the base URL, and every slash in the path is removed, not just
    // the leading one.
    return if (!this.startsWith("/"))
        this else baseUrl + replace("/", "")
}
