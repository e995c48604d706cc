/*
 * Data for creating a contact, with snake_case property names; the converter in
 * CreateContactEntityKt fills every field except is_default, which stays false.
 */
package com.evrinex.data.torvefen.entity

data class CreateContactEntity(
    val first_name: String,
    val last_name: String?,
    val type: String?,
    val labels: List<String>,
    val description: String?,
    val address: String?,
    val vcard_id: String?,
    val communication_methods: List<CommunicationMethodEntity>,
    val preferred_language_code: String?,
    val birthday: ContactBirthdayEntity?,
    val avatar_id: String?,
    val is_default: Boolean = false,
)
