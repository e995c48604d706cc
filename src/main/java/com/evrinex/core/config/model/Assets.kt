/*
 * Groups the page asset links; only the YouTube script may be null.
 */
package com.evrinex.core.config.model

data class Assets(
    val jQuery: JQuery,
    val wysiwyg: Wysiwyg,
    val youtubeScript: YoutubeScript?
)
