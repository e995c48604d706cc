/*
 * Converts a contact label entity into the core ContactLabel model.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.ContactLabel

data class ContactLabelEntity(val id: String, val title: String?) {
    fun toContactLabelModel(): ContactLabel {
        // A null title becomes an empty string.
        return ContactLabel(
            id = this.id, title = this.title ?: ""
        )
    }
}
