/*
 * Pairs a contact label with a mutable checked flag, unchecked by default.
 */
package app.contact.model

import com.evrinex.core.torvefen.model.ContactLabel

data class LabelSelectableUI(
    val contactLabel: ContactLabel,
    var isChecked: Boolean = false
)
