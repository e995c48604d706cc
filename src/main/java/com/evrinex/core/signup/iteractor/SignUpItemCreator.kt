/*
 * Turns a list of sign-up fields into the ordered list of screen items: a cover, a heading, one
 * item per field in input order, then a footer. Each field is converted by the mapper that matches
 * its type. createConsentField builds a standalone consent-type field that a caller can put into
 * the field list before conversion, where it goes through toConsent.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.signup.model.SignUpField
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.toBoolean
import com.evrinex.core.signup.model.toConsent
import com.evrinex.core.signup.model.toDatePicker
import com.evrinex.core.signup.model.toDateTimePicker
import com.evrinex.core.signup.model.toDropdown
import com.evrinex.core.signup.model.toEmail
import com.evrinex.core.signup.model.toFloat
import com.evrinex.core.signup.model.toHidden
import com.evrinex.core.signup.model.toInteger
import com.evrinex.core.signup.model.toPassword
import com.evrinex.core.signup.model.toPhone
import com.evrinex.core.signup.model.toRulesAgreed
import com.evrinex.core.signup.model.toText
import com.evrinex.core.signup.model.toTextArea
import com.evrinex.core.signup.model.toUnknown
import com.evrinex.core.signup.model.toUrl
import java.util.UUID

class SignUpItemCreator {

    /**
     * Consent-type field with an empty string in the second slot and null or false in the rest.
     */
    fun createConsentField() = SignUpField(
        SignUpField.FieldId.CONSENT,
        "",
        null,
        SignUpField.Type.CONSENT,
        false,
        false,
        null,
        null
    )

    /**
     * The output always has three more items than the input: for two fields it is cover, heading,
     * field one, field two, footer. An empty field list still gives cover, heading and footer.
     */
    fun invoke(itemsList: List<SignUpField>, coverTitle: String?): List<SignUpItem> {
        val items = mutableListOf<SignUpItem>()
        // Cover, heading and footer get a fresh random uuid on every call, so uuids differ between
        // runs.
        items.add(SignUpItem.Cover(uuid = UUID.randomUUID().toString(), coverUrl = coverTitle))
        items.add(SignUpItem.Heading(uuid = UUID.randomUUID().toString()))

        val mappedItems = itemsList.map {
            when (it.type) {
                SignUpField.Type.TEXT -> it.toText()
                SignUpField.Type.TEXT_AREA -> it.toTextArea()
                SignUpField.Type.PASSWORD -> it.toPassword()
                SignUpField.Type.EMAIL -> it.toEmail()
                SignUpField.Type.DROPDOWN -> it.toDropdown()
                SignUpField.Type.FLOAT -> it.toFloat()
                SignUpField.Type.INTEGER -> it.toInteger()
                SignUpField.Type.URL -> it.toUrl()
                SignUpField.Type.PHONE_NUMBER -> it.toPhone()
                SignUpField.Type.DATE_PICKER -> it.toDatePicker()
                SignUpField.Type.DATE_TIME_PICKER -> it.toDateTimePicker()
                SignUpField.Type.BOOLEAN -> it.toBoolean()
                SignUpField.Type.RULES -> it.toRulesAgreed()
                SignUpField.Type.CONSENT -> it.toConsent()
                SignUpField.Type.HIDDEN -> it.toHidden()
                else -> it.toUnknown()
            }
        }

        items.addAll(mappedItems)
        items.add(SignUpItem.Footer(uuid = UUID.randomUUID().toString()))
        return items
    }
}
