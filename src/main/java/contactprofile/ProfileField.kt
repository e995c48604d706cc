/*
 * A profile field is either a title label or a contact type with its ColorRole.
 */
package contactprofile

import db.ColorRole

sealed class ProfileField {
    data class Label(val title: String) : ProfileField()
    data class Type(val contactType: String, val contactTypeStyle: ColorRole) : ProfileField()
}
