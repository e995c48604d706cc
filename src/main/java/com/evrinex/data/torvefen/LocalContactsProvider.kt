/*
 * Builds LocalContact objects from the Android contacts Data table. getContactsFromDB queries rows
 * of nine MIME types and groups them by CONTACT_ID. Each row is sent to a per-type helper that
 * fills one field of that contact's shared LocalContact. The result keeps only contacts that have
 * a name and a communication method, and gives each one an MD5 uniqueId. The top-level
 * formatPhone, isPhoneValid and md5 helpers reduce phone strings to a checked form and hash the
 * identity key.
 */
package com.evrinex.data.torvefen

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.core.torvefen.model.UrlType
import com.evrinex.data.profile.CurrentProfileManager
import java.math.BigInteger
import java.security.MessageDigest

class LocalContactsProvider(
    private val context: Context,
    private val currentProfileManager: CurrentProfileManager
) {
    /**
     * The value is resolved once, on first use, and then cached for the life of the provider, even
     * when it is null.
     */
    private val currentUserId by lazy {
        currentProfileManager.getCurrentUser()?.id
    }

    /**
     * The order matters, because findFirstMatchingUrl returns the first entry found in the input.
     */
    private val acceptableUrls = arrayOf(
        INSTAGRAM_LINK,
        LINKEDIN_LINK,
        FACEBOOK_LINK,
        MESSENGER_LINK
    )

    private fun findFirstMatchingUrl(input: String): String? {
        acceptableUrls.forEach { url ->
            if (input.contains(url, ignoreCase = true)) {
                return url
            }
        }

        return null
    }

    /**
     * A blank given or family name counts as missing. A given name "Ann" with a blank family name
     * yields fullName "Ann", and if both are blank, fullName is null. Every StructuredName row for
     * the contact overwrites the earlier values.
     */
    private fun getContactName(cursor: Cursor, contact: LocalContact) {
        val firstName = getStringSafe(cursor, CommonDataKinds.StructuredName.GIVEN_NAME)
            .orEmpty()
            .takeIf { it.isNotBlank() }
        val lastName = getStringSafe(cursor, CommonDataKinds.StructuredName.FAMILY_NAME)
            .orEmpty()
            .takeIf { it.isNotBlank() }
        contact.fullName = listOfNotNull(firstName, lastName)
            .joinToString(" ")
            .trim()
            .takeIf {
                it.isNotBlank()
            }
        contact.firstName = firstName ?: ""
        contact.lastName = lastName ?: ""
    }

    private fun getContactPhone(cursor: Cursor, contact: LocalContact) {
        // Only the first Phone row that produces a valid number sets the field. If a row's number
        // fails validation, the field stays null so a later Phone row can fill it.
        if (contact.phoneNumber == null) {
            val normalizedNumber = getStringSafe(cursor, CommonDataKinds.Phone.NORMALIZED_NUMBER)
                ?.formatPhone()
            val number = getStringSafe(cursor, CommonDataKinds.Phone.NUMBER)
                ?.formatPhone()
            // The normalized column is preferred, and the raw NUMBER column is used only when the
            // normalized one is missing or invalid.
            contact.phoneNumber = normalizedNumber ?: number
        }
    }

    private fun getContactWebsites(cursor: Cursor, contact: LocalContact) {
        val website = getStringSafe(cursor, CommonDataKinds.Website.URL)
            .orEmpty()
            .takeIf { it.isNotBlank() } ?: return
        // Websites that match none of the markers are dropped.
        val url = findFirstMatchingUrl(website) ?: return
        if (contact.websites.isNullOrEmpty()) {
            contact.websites = arrayListOf()
        }
        // The stored pair holds the full original URL, not the marker. Messenger and Facebook
        // links both map to UrlType.FACEBOOK.
        when (url) {
            INSTAGRAM_LINK -> contact.websites?.add(
                UrlType.INSTAGRAM to website
            )

            MESSENGER_LINK -> contact.websites?.add(
                UrlType.FACEBOOK to website
            )

            FACEBOOK_LINK -> contact.websites?.add(
                UrlType.FACEBOOK to website
            )

            LINKEDIN_LINK -> contact.websites?.add(
                UrlType.LINKEDIN to website
            )
        }
    }

    /**
     * Returns null when the column is not in the cursor's projection, so a missing column never
     * causes an index error.
     */
    private fun getStringSafe(cursor: Cursor, name: String): String? {
        val phoneIndex = cursor.getColumnIndex(name)
        return if (phoneIndex != -1) {
            cursor.getString(phoneIndex)
        } else {
            null
        }
    }

    /**
     * Returns the text before the first "@", so "4915123@host" gives "4915123". It returns null
     * for null input, for input without "@" (indexOf gives -1), and for input that starts with "@"
     * (index 0).
     */
    private fun parseWhatsAppPhone(phone: String?): String? {
        val index = phone?.indexOf("@") ?: 0
        return if (index > 0) {
            phone?.substring(0, index)
        } else null
    }

    fun getContactsFromDB(): List<LocalContact> {
        // The map is keyed by CONTACT_ID, so the several Data rows of one contact update the same
        // LocalContact.
        val localContacts = mutableMapOf<Long, LocalContact>()
        val projection = arrayOf(
            Data.CONTACT_ID,
            Data.LOOKUP_KEY,
            Data._ID,
            ContactsContract.RawContacts.Data.MIMETYPE,
            Data.RAW_CONTACT_ID,
            Data.PHOTO_URI,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.StructuredName.GIVEN_NAME,
            CommonDataKinds.StructuredName.FAMILY_NAME,
            CommonDataKinds.Phone.NORMALIZED_NUMBER,
            Data.DATA15
        )
        val mimeTypes = arrayOf(
            CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            CommonDataKinds.Note.CONTENT_ITEM_TYPE,
            CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            CUSTOM_MIME_TYPE,
            WHATS_APP_MIME_TYPE
        )

        // There are nine placeholders, one for each mimeTypes entry, and the two counts must stay
        // equal. The NOT NULL test is on Phone.NUMBER, which is the shared data1 column, so it
        // filters rows of every listed type. A null cursor gives an empty result.
        val cursor: Cursor =
            context.contentResolver.query(
                Data.CONTENT_URI,
                projection,
                Data.MIMETYPE + " IN (?, ?, ?, ?, ?, ?, ?, ?, ?) AND " + CommonDataKinds.Phone.NUMBER + " IS NOT NULL",
                mimeTypes,
                null
            )
                ?: return emptyList()

        while (cursor.moveToNext()) {
            val mimeType = getStringSafe(cursor, Data.MIMETYPE)
            val contactIdIdx = cursor.getColumnIndex(Data.CONTACT_ID)
            // Rows without a CONTACT_ID column would all share the key -1.
            val contactId = if (contactIdIdx == -1) -1L else cursor.getLong(contactIdIdx)

            val contactInfo = localContacts.getOrPut(contactId) {
                // The photo URI is taken only from the first row seen for a contact.
                LocalContact(id = contactId, imageUri = getStringSafe(cursor, Data.PHOTO_URI))
            }

            when (mimeType) {
                CUSTOM_MIME_TYPE -> {
                    // Nothing is read for this type
                }

                CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    if (contactInfo.email == null) {
                        contactInfo.email = getStringSafe(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS)
                    }
                }

                CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                    val typeIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE)
                    // continue here moves on to the next cursor row.
                    if (typeIdx == -1) continue
                    val eventType = cursor.getInt(typeIdx)
                    if (eventType
                        == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                    ) {
                        contactInfo.birthDate =
                            getStringSafe(cursor, ContactsContract.CommonDataKinds.Event.START_DATE)
                    }
                }

                CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                    getContactName(cursor, contactInfo)
                }

                CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                    contactInfo.note = getStringSafe(cursor, ContactsContract.CommonDataKinds.Note.NOTE)
                }

                CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                    contactInfo.address = getStringSafe(
                        cursor,
                        ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                    )
                }

                WHATS_APP_MIME_TYPE -> {
                    contactInfo.whatsAppNumber = parseWhatsAppPhone(
                        getStringSafe(
                            cursor,
                            Data.DATA1
                        )
                    )
                }

                CommonDataKinds.Website.CONTENT_ITEM_TYPE -> {
                    getContactWebsites(cursor, contactInfo)
                }

                CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                    getContactPhone(cursor, contactInfo)
                }

            }
        }
        cursor.close()

        // The uniqueId is assigned only after filtering, so it uses the final name and the first
        // valid phone number.
        return localContacts.map {
            it.value
        }.filter {
            it.hasCommunicationMethod() && it.fullName != null
        }.onEach {
            val fullName = it.fullName.orEmpty()
            it.uniqueId = buildUniqueId(currentUserId, fullName, it.phoneNumber)
        }
    }

    companion object {
        /**
         * For user 7, "Ann Lee" and "+15551234567", the hashed key is "7_Ann Lee 4567". With no
         * number it is "7_Ann Lee", and a null user id becomes the text "null".
         */
        fun buildUniqueId(currentUserId: Long?, fullName: String, number: String?): String {
            val lastPhone = number?.takeLast(4)?.let { " $it" }.orEmpty()
            return "${currentUserId}_$fullName$lastPhone".trim().md5()
        }
    }
}

private const val LINKEDIN_LINK = "linkedin.com/in/"
private const val INSTAGRAM_LINK = "instagram.com/"
private const val FACEBOOK_LINK = "facebook.com/"
private const val MESSENGER_LINK = "m.me/"
/**
 * These bounds count digits only, after an optional leading '+' is dropped.
 */
private const val PHONE_MIN_LENGTH = 8
private const val PHONE_MAX_LENGTH = 15

fun String?.formatPhone(): String? {
    val phone = this
    return when {
        phone.isNullOrBlank() -> {
            null
        }

        else -> {
            // Keeps digits and '+', so "(555) 123-4567" becomes "5551234567" (10 digits, valid),
            // while "+1 555" becomes "+1555" and is rejected as too short.
            phone.filter {
                it.isDigit() || it == '+'
            }.takeIf {
                it.isPhoneValid()
            }
        }
    }
}

fun String.isPhoneValid(): Boolean {
    // Only a leading '+' is removed, so a '+' anywhere else makes the all-digit check fail.
    val phone = if (startsWith("+")) drop(1) else this
    val isNumber = phone.all { it.isDigit() }

    return isNumber && phone.length in (PHONE_MIN_LENGTH..PHONE_MAX_LENGTH)
}

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // BigInteger(1, …) reads the digest as a positive number. Its hex form drops leading zeros,
    // and padStart restores the full 32 characters.
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}

/**
 * Both values are compared with Data.MIMETYPE and listed in the query's selection arguments.
 */
private const val CUSTOM_MIME_TYPE = "vnd.android.cursor.item/vnd.com.evrinex.contact_id"
private const val WHATS_APP_MIME_TYPE = "vnd.android.cursor.item/vnd.com.whatsapp.profile"
