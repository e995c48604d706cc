package com.evrinex.evrinex.core.metrics.ui

/**
 * What a web widget's page asks the app to open through the JavaScript bridge: a url with its
 * title, in the browser (targetBlank) or inside the app (openInApp).
 */
data class MetricsJSBridgeResponse(
    val data: Data?,
) {
    /**
     * Every field is nullable because the page may leave any of them out. Callers must handle each
     * missing value.
     */
    data class Data(
        val url: String?,
        val title: String?,
        val targetBlank: Boolean?,
        val openInApp: Boolean?,
    )
}
