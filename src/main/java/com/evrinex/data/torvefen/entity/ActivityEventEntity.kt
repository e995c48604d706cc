/*
 * Holds an activity event in its wire form, with every field nullable and null by default, and
 * turns it into the core ActivityEvent model. Nested contact, sales script and library item
 * entities use their own mappers, and a missing nested entity stays null.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.oppmansalesscript.entity.SalesScriptEntity

data class ActivityEventEntity(
    val id: String? = null,
    val type: String? = null,
    val state: String? = null,
    val message: String? = null,
    val contact: ContactEntity? = null,
    val communication_method_type: String? = null,
    val sales_script: SalesScriptEntity? = null,
    val digital_library_item: TorvoViaItemEntity? = null,
    val to_do: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null
) {
    /**
     * Plain string fields pass through unchanged, so a null here reaches the model as null.
     */
    fun toActivityEvent() = ActivityEvent(
        id = id,
        type = type,
        state = state,
        message = message,
        communicationMethodType = communication_method_type,
        salesScript = sales_script?.toScriptModel(),
        dlItem = digital_library_item?.toModel(),
        todoId = to_do,
        contact = contact?.toContactModel(),
        createdAt = created_at,
        updatedAt = updated_at
    )
}
