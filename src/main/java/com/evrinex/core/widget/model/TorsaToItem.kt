/*
 * Holds one link entry as a flat record where only linkType is non-null; every other field may be
 * absent.
 */
package com.evrinex.core.widget.model

import com.evrinex.core.torvovia.model.TorvoViaItem

data class TorsaToItem(
    val linkType: String,
    val evveVexItems: List<TorvoViaItem>?,
    val icon: String?,
    val linkUrl: String?,
    val dataAttribute: String?,
    val linkTitle: String?,
    val openIn: String?,
    val requireAuthorization: Boolean?,
    val isExternalIcon: Boolean?,
)
