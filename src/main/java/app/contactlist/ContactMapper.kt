/*
 * Helpers that read rows of the contact selection list and turn a device LocalContact into the
 * CreateContactBody used to create a contact. The list helpers keep only SelectableItem.Contact
 * rows, so counts and selections ignore the disclaimer and select-all rows. toCreateContactBody
 * combines toCommunicationMethods, which flattens the contact's channels into one list, with
 * parseBirthday, which accepts either a full date or a month-day value.
 */
package app.contactlist

import app.extensions.parseDate
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.core.torvefen.model.UrlType
import db.CommunicationChannel
import java.util.Calendar
import java.util.Date

/**
 * Yields null for Disclaimer and SelectAll rows, so callers can mapNotNull over a mixed list.
 */
fun SelectableItem.toLocalContact(): LocalContact? {
    return (this as? SelectableItem.Contact)?.localContact
}

fun SelectableItem.asSelectAll(): SelectableItem.SelectAll? = (this as? SelectableItem.SelectAll)

fun List<SelectableItem>.countCheckedContacts() =
    filterIsInstance<SelectableItem.Contact>().count { it.isChecked }

fun List<SelectableItem>.countContacts() =
    filterIsInstance<SelectableItem.Contact>().count()

/**
 * Keeps the list's order and drops unchecked contacts and non-contact rows.
 */
fun List<SelectableItem>.getCheckedContacts() =
    filterIsInstance<SelectableItem.Contact>()
        .filter { it.isChecked }
        .map { it.localContact }

/**
 * The result lists phone, email and WhatsApp first, then the website entries in their own order;
 * null fields add nothing, and no value is checked for blankness.
 */
fun LocalContact.toCommunicationMethods(): List<CommunicationMethod> {
    val methods = mutableListOf<CommunicationMethod>()

    phoneNumber?.let { number ->
        methods.add(
            CommunicationMethod(
                type = CommunicationChannel.PHONE.type,
                data = number
            )
        )
    }

    email?.let { address ->
        methods.add(
            CommunicationMethod(
                type = CommunicationChannel.EMAIL.type,
                data = address
            )
        )
    }

    whatsAppNumber?.let { number ->
        methods.add(
            CommunicationMethod(
                type = CommunicationChannel.WHATS_APP.type,
                data = number
            )
        )
    }

    // Only FACEBOOK, INSTAGRAM and LINKEDIN entries become methods, and a null websites value adds
    // none.
    websites?.forEach { (type, site) ->
        when (type) {
            UrlType.FACEBOOK -> methods.add(
                CommunicationMethod(
                    type = CommunicationChannel.FACEBOOK.type,
                    data = site
                )
            )

            UrlType.INSTAGRAM -> methods.add(
                CommunicationMethod(
                    type = CommunicationChannel.INSTAGRAM.type,
                    data = site
                )
            )

            UrlType.LINKEDIN -> methods.add(
                CommunicationMethod(
                    type = CommunicationChannel.LINKEDIN.type,
                    data = site
                )
            )
        }
    }

    return methods
}

/**
 * Example: "1990-04-07" matches the first pattern and gives ContactBirthday(1990, 4, 7); "--04-07"
 * fails it, falls back and gives year null, month 4, day 7; a value matching neither pattern gives
 * null.
 */
private fun parseBirthday(timestamp: String): ContactBirthday? {
    var hasYear = true
    // Falls back to a month-day only value, in which case the year stays unknown
    val birthdayDate: Date? = timestamp.parseDate("yyyy-MM-dd", false) ?: run {
        hasYear = false
        timestamp.parseDate("--MM-dd", false)
    }
    return birthdayDate?.let {
        val calendar = Calendar.getInstance()
        calendar.time = it

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar months count from zero, so April reads as 3 and becomes 4 here.
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)

        ContactBirthday(if (hasYear) year else null, month, day)
    }
}

/**
 * The device note is sent as the description and the unique id as the vcard id; a missing
 * birth date leaves birthDate null.
 */
fun LocalContact.toCreateContactBody(): CreateContactBody {
    val externalOrUniqueId = uniqueId
    val timestamp = birthDate
    return CreateContactBody(
        firstName = firstName,
        lastName = lastName,
        address = address,
        communicationMethods = toCommunicationMethods(),
        description = note,
        vcardId = externalOrUniqueId,
        birthDate = timestamp?.let { parseBirthday(it) }
    )
}
