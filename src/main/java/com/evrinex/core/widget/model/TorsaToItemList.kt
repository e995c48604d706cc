/*
 * Models link entries as three closed shapes sharing a uuid, so a when over TorsaToItemList can
 * cover every case without else.
 */
package com.evrinex.core.widget.model

import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.navigation.model.OpenIn

sealed class TorsaToItemList {
    /**
     * Overridden as var, so code holding a concrete subclass can reassign it.
     */
    abstract val uuid: String

    /**
     * Unlike TorsaToItem, openIn and both flags are non-null here.
     */
    data class TorsaToItemURL(
        override var uuid: String,
        val icon: String? = null,
        val linkTitle: String? = null,
        val linkUrl: String? = null,
        val openIn: OpenIn,
        val requireAuthorization: Boolean,
        val isExternalIcon: Boolean,
    ) : TorsaToItemList()

    data class TorsaToItemURLAttribute(
        override var uuid: String,
        val icon: String? = null,
        val linkTitle: String? = null,
        val dataAttribute: String? = null,
        val openIn: OpenIn,
        val requireAuthorization: Boolean,
        val isExternalIcon: Boolean,
    ) : TorsaToItemList()

    data class TorsaToItemDL(
        override var uuid: String,
        val dlItem: TorvoViaItem,
    ) : TorsaToItemList()
}
