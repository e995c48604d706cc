/*
 * Converts domain entities to core Domain models, singly or as a list; null messages stay null.
 */
@file:JvmName("DomainEntityKt")

package com.evrinex.data.translate.entity

import com.evrinex.core.translate.model.Domain

internal fun DomainEntity.transform(): Domain = Domain(domainName, messages?.transform())
/**
 * Keeps order and length, so an empty list gives an empty list.
 */
internal fun List<DomainEntity>.transform(): List<Domain> {
    val result = ArrayList<Domain>()
    for (entity in this) {
        result.add(entity.transform())
    }
    return result
}
