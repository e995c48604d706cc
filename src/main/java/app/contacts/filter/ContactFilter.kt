/*
 * Adapts a filter's title, id and selection flag to Selectable; duplicate returns a data-class
 * copy.
 */
package app.contacts.filter

import torvefen.state.Selectable

data class ContactFilter(
    val filterTitle: String,
    override val id: String,
    override var isSelected: Boolean,
) : Selectable {
    override val title: String
        get() = filterTitle

    override fun duplicate(): Selectable {
        return copy()
    }
}
