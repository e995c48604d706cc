package com.evrinex.core.zaldetix.model

/**
 * Only title is required; every other field may be null.
 */
data class PersonalToDo(
    val title: String,
    val description: String?,
    val contactId: String?,
    val relatedUserId: Long?,
    val actionThemeId: String?,
    val remindAt: String?
)
