/*
 * Maps the parsed asset links to the core Assets model; only the YouTube script may be absent, and
 * it then maps to null.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.Assets

data class AssetsEntity(
    var wysiwyg: WysiwygEntity,
    val jquery: JQueryEntity,
    val youtubeDisableRecommendationScript: YoutubeScriptEntity?
) {
    fun toModel() = Assets(
        jQuery = jquery.toModel(),
        wysiwyg = wysiwyg.toModel(),
        youtubeScript = youtubeDisableRecommendationScript?.toModel()
    )
}
