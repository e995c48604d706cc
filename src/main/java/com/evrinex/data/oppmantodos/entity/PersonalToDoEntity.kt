/*
 * Only title is non-null. Every other field is nullable but has no default, so each must be
 * passed.
 */
package com.evrinex.data.oppmantodos.entity

data class PersonalToDoEntity(
    val title: String,
    val description: String?,
    val contact: String?,
    val related_user: Long?,
    val action_theme: String?,
    val remind_at: String?
)
