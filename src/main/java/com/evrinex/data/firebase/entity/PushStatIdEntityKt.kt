/*
 * Wraps the statUuid list of a StatUUID in a PushStatIdEntity request body.
 */
@file:JvmName("PushStatIdEntityKt")

package com.evrinex.data.firebase.entity

import com.evrinex.core.firebase.model.StatUUID

fun StatUUID.toEntity() = PushStatIdEntity(statUuid)
