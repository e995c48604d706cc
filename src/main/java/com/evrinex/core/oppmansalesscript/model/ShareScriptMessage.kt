/*
 * Share message result whose linked TorvoViaItem is optional and defaults to null.
 */
package com.evrinex.core.oppmansalesscript.model

import com.evrinex.core.torvovia.model.TorvoViaItem

data class ShareScriptMessage(
        val message: String?,
        val torvoViaItem: TorvoViaItem? = null
)
