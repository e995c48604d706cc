/*
 * Holds one non-null script string, which Assets references as optional.
 */
package com.evrinex.core.config.model

data class YoutubeScript(val js: String)
