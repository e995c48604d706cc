/*
 * Builds an import by converting each contact into a CreateContactEntity in list order; an empty
 * list gives an empty import.
 */
@file:JvmName("ImportContactsBodyEntityKt")

package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.ImportContactsBody

fun ImportContactsBody.toEntity(): ImportContactsBodyEntity {
    return ImportContactsBodyEntity(
        contacts.map { it.toEntity() }
    )
}
