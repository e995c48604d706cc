/*
 * Pairs a required JavaScript link with a required stylesheet link.
 */
package com.evrinex.core.config.model

data class Wysiwyg(
    val jsLink: String,
    val cssLink: String
)
