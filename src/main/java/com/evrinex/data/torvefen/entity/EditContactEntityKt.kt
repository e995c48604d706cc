/*
 * Converts an EditContactBody into an EditContactEntity, converting the birthday only when present
 * and putting avatar into avatar_id.
 */
@file:JvmName("EditContactEntityKt")

package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.EditContactBody

fun EditContactBody.toEntity(): EditContactEntity {
    // The arguments follow the constructor's order, and most are strings, so a reordered parameter
    // list would still compile with values swapped.
    return EditContactEntity(
        firstName,
        vcardId,
        labels,
        lastName,
        type,
        description,
        address,
        preferredLang,
        birthDate?.toEntity(),
        avatar
    )
}
