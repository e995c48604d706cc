/*
 * Rows of the contact selection list: a contact with its checked flag, a disclaimer text, or a
 * select-all row.
 */
package app.contactlist

import com.evrinex.core.torvefen.model.LocalContact

sealed class SelectableItem {

    // Returns a fresh instance holding the same values
    abstract fun duplicate(): SelectableItem

    data class Contact(
        val isChecked: Boolean = false,
        val localContact: LocalContact,
    ) : SelectableItem() {
        /**
         * copy() is shallow, so the duplicate shares the same LocalContact object.
         */
        override fun duplicate(): Contact = copy()
    }

    data class Disclaimer(
        val text: String,
    ) : SelectableItem() {
        override fun duplicate(): Disclaimer = copy()
    }

    data class SelectAll(
        val id: Int = 0,
        val text: String,
    ) : SelectableItem() {
        override fun duplicate(): SelectAll = copy()
    }
}
