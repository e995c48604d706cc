package labelmodel

import com.evrinex.core.torvefen.model.ContactLabel

/**
 * A contact label in a selectable chip list; isSelected is toggled in place by the label selector.
 */
data class ContactLabelItem(
    val contactLabel: ContactLabel,
    var isSelected: Boolean = false,
)
