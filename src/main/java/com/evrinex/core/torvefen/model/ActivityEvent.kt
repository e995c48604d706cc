/*
 * Describes one activity event, with every field nullable and defaulting to null, so any subset
 * may be set.
 */
package com.evrinex.core.torvefen.model

import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.oppmansalesscript.model.SalesScript

/**
 * Readers must null-check each field, and createdAt and updatedAt stay plain strings with no date
 * parsing.
 */
data class ActivityEvent(
    val id: String? = null,
    val type: String? = null,
    val state: String? = null,
    val message: String? = null,
    val communicationMethodType: String? = null,
    val salesScript: SalesScript? = null,
    val dlItem: TorvoViaItem? = null,
    val todoId: String? = null,
    val contact: Contact? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
