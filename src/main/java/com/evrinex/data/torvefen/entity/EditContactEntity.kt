/*
 * Data for editing a contact: first name, vcard id and labels are required, and the rest default
 * to null.
 */
package com.evrinex.data.torvefen.entity

data class EditContactEntity(
    val first_name: String,
    val vcard_id: String,
    val labels: List<String>,

    val last_name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val address: String? = null,
    val preferred_language_code: String? = null,
    val birthday: ContactBirthdayEntity? = null,
    val avatar_id: String? = null
)
