/*
 * Request body for creating a contact: lastName, description, address and vcardId are nullable yet
 * have no default, so callers must pass them, while labels defaults to empty.
 */
package com.evrinex.core.torvefen.model

data class CreateContactBody(
    val firstName: String,
    val lastName: String?,
    val type: String? = null,
    val description: String?,
    val address: String?,
    val communicationMethods: List<CommunicationMethod>,
    val labels: List<String> = emptyList(),
    val vcardId: String?,
    val preferredLang: String? = null,
    val birthDate: ContactBirthday? = null,
    val avatarId: String? = null
)
