/*
 * Maps a raw URL record with snake_case fields onto the core Url model.
 */
package com.evrinex.data.navigation

import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.core.navigation.model.Url

data class UrlEntity(
    val is_authorization_needed: Boolean,
    val open_in: String,
    val url: String,
) {
    /**
     * Only "app" selects OpenIn.APP; "browser" and any unknown value fall back to OpenIn.BROWSER.
     */
    fun toModel(): Url = Url(
        authorizationNeeded = is_authorization_needed,
        openIn = when (open_in) {
            "browser" -> OpenIn.BROWSER
            "app" -> OpenIn.APP
            else -> OpenIn.BROWSER
        },
        url = url
    )
}
