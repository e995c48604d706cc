/*
 * Maps a contact type entity to the core ContactType model.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.ContactType

data class ContactTypeEntity(val id: String, val title: String?, val style: String?){
    fun toContactTypeModel(): ContactType {
        // A null title becomes an empty string, and style may stay null.
        return ContactType(
            id = this.id, title = this.title ?: "", style = this.style
        )
    }
}
