/*
 * Request body for editing a contact: only vcardId and firstName must be given, and every other
 * field defaults to null or, for labels, an empty list.
 */
package com.evrinex.core.torvefen.model

data class EditContactBody(
    val vcardId: String,
    val firstName: String,
    val lastName: String? = null,
    val labels: List<String> = emptyList(),
    val type: String? = null,
    val description: String? = null,
    val address: String? = null,
    val preferredLang: String? = null,
    val birthDate: ContactBirthday? = null,
    val avatar: String? = null
)
