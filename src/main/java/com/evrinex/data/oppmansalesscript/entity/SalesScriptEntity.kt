/*
 * Holds a sales script or folder entry whose fields are all nullable and default to null.
 * toScriptModel converts it into the core SalesScript model.
 */
package com.evrinex.data.oppmansalesscript.entity

import com.evrinex.core.oppmansalesscript.model.SalesScript
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity

data class SalesScriptEntity(
    val id: String? = null,
    val name: String? = null,
    val text: String? = null,
    val parent: String? = null,
    val children_count: Int? = null,
    val is_dir: Boolean? = null,
    val digital_library_item: TorvoViaItemEntity? = null
) {
    /**
     * children_count is dropped, and a null library item yields null dlItem without calling
     * toModel.
     */
    fun toScriptModel() = SalesScript(
        id = id,
        name = name,
        text = text,
        parentId = parent,
        isDir = is_dir,
        dlItem = digital_library_item?.toModel()
    )
}
