/*
 * Turns contact labels and types into ContactFilter entries with their title, id and given
 * selection.
 */
package app.contacts.filter

import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType

fun ContactLabel.toFilter(selected: Boolean) = ContactFilter(
    title, id, selected
)

fun ContactType.toFilter(selected: Boolean) = ContactFilter(
    title, id, selected
)
