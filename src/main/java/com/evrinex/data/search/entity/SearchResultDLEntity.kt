/*
 * Unwraps a search hit whose TorvoViaItemEntity payload sits under the JSON key "object" and
 * delegates mapping to it.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity

data class SearchResultDLEntity(
    @SerializedName("object") val dlItem: TorvoViaItemEntity,
) {
    fun toModel(): TorvoViaItem = dlItem.toModel()
}
