/*
 * Holds the single required JavaScript link for the JQuery asset entry.
 */
package com.evrinex.core.config.model

data class JQuery(
    val jsLink: String
)
