/*
 * Converts a core PersonalToDo into PersonalToDoEntity, copying each value as is. JvmName sets the
 * Java facade class to PersonalToDoEntityKt.
 */
@file:JvmName("PersonalToDoEntityKt")

package com.evrinex.data.oppmantodos.entity

import com.evrinex.core.zaldetix.model.PersonalToDo

fun PersonalToDo.toEntity() = PersonalToDoEntity(
    title = title,
    description = description,
    contact = contactId,
    related_user = relatedUserId,
    action_theme = actionThemeId,
    remind_at = remindAt
)
