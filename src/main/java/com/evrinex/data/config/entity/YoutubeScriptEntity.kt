/*
 * Wraps one js string, which toModel passes unchanged into a YoutubeScript model.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.YoutubeScript

data class YoutubeScriptEntity(
    val js: String,
) {

    fun toModel() = YoutubeScript(
        js = js,
    )
}
