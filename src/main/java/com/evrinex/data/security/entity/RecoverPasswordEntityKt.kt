/*
 * Copies a core RecoverPasswordBody's email and message into a RecoverPasswordEntity for the
 * service.
 */
@file:JvmName("RecoverPasswordEntityKt")

package com.evrinex.data.security.entity

import com.evrinex.core.security.model.RecoverPasswordBody

fun RecoverPasswordBody.toEntity(): RecoverPasswordEntity {
    return RecoverPasswordEntity(email, message)
}
