/*
 * Holds a contact's changeable fields under a fixed numeric id, with optional websites paired with
 * their UrlType.
 */
package com.evrinex.core.torvefen.model

data class LocalContact(
    val id: Long,
    var uniqueId: String = "",
    var fullName: String? = null,
    var firstName: String = "",
    var lastName: String = "",
    var imageUri: String? = null,
    var note: String? = null,
    var address: String? = null,
    var phoneNumber: String? = null,
    var birthDate: String? = null,
    var email: String? = null,
    var whatsAppNumber: String? = null,
    var websites: MutableList<Pair<UrlType, String>>? = null
) {
    /**
     * True if any of phone, email or WhatsApp number has non-whitespace text, so a contact whose
     * only value is a phone of "  " gives false.
     */
    fun hasCommunicationMethod(): Boolean {
        return !phoneNumber.isNullOrBlank() || !email.isNullOrBlank() || !whatsAppNumber.isNullOrBlank()
    }
}
