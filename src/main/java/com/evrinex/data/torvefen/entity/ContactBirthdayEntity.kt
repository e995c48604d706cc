/*
 * Maps birthdays between entity and model, and year may be absent.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.ContactBirthday

data class ContactBirthdayEntity(
    val year: Int? = null,
    val day: Int?,
    val month: Int?
) {
    fun toModel() = ContactBirthday(year, month, day)
}

/**
 * The arguments follow the entity's declared order: year, day, month.
 */
fun ContactBirthday.toEntity() = ContactBirthdayEntity(year, day, month)
