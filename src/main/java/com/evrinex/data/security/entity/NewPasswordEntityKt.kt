/*
 * Copies a core NewPassword's first and second fields into a NewPasswordEntity.
 */
@file:JvmName("NewPasswordEntityKt")

package com.evrinex.data.security.entity

import com.evrinex.core.security.model.NewPassword

fun NewPassword.toEntity(): NewPasswordEntity {
    return NewPasswordEntity(first, second)
}
