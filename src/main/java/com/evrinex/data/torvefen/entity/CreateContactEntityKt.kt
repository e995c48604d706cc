/*
 * Converts a CreateContactBody into a CreateContactEntity, converting nested communication methods
 * and the birthday through their own toEntity extensions.
 */
@file:JvmName("CreateContactEntityKt")

package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.CreateContactBody

fun CreateContactBody.toEntity(): CreateContactEntity {
    // Arguments are positional, so reordering the constructor's String? parameters would shift
    // values without a compile error; a null birthDate stays null and an empty method list stays
    // empty.
    return CreateContactEntity(
        firstName,
        lastName,
        type,
        labels,
        description,
        address,
        vcardId,
        communicationMethods.map { it.toEntity() },
        preferredLang,
        birthDate?.toEntity(),
        avatarId,
    )
}
