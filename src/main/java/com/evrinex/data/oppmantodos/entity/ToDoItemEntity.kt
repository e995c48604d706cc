package com.evrinex.data.oppmantodos.entity

import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.torvefen.entity.ContactEntity
import com.evrinex.data.oppmansalesscript.entity.SalesScriptEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * Property names stay snake_case with no serialized-name annotations, so each one is the payload
 * key itself; renaming a property breaks the mapping. Every field defaults to null.
 */
data class ToDoItemEntity(
    val id: String? = null,
    val title: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val status: String? = null,
    val action_theme: ActionThemeEntity? = null,
    val remind_at: String? = null,
    val expire_at: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val sales_script: SalesScriptEntity? = null,
    val digital_library_item: TorvoViaItemEntity? = null,
    val contact: ContactEntity? = null,
    val related_user: UserEntity? = null,
    val target_user_id: Long? = null,
    val message_to_send: String? = null,
    val type: String? = null,
) {
    fun toModel(): TodoItem = TodoItem(
        id,
        title,
        message,
        reason,
        status,
        action_theme?.toModel(),
        expire_at,
        remind_at,
        created_at,
        updated_at,
        digital_library_item?.toModel(),
        contact?.toContactModel(),
        related_user?.toModel(),
        target_user_id,
        sales_script?.toScriptModel(),
        message_to_send,
        type
    )
}
