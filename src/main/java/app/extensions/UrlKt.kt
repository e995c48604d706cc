package app.extensions

fun String.prependBaseUrl(baseUrl: String?): String {
    // Only root-relative paths get the base URL, which ends with a slash, so the path's leading
    // slash is dropped.
    return if (!this.startsWith("/"))
        this else baseUrl + removePrefix("/")
}
