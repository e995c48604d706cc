/*
 * Converts a core ChangePasswordBody into the data-layer entity, converting its nested new
 * password too.
 */
@file:JvmName("ChangePasswordEntityKt")

package com.evrinex.data.security.entity

import com.evrinex.core.security.model.ChangePasswordBody

fun ChangePasswordBody.toEntity(): ChangePasswordEntity {
    return ChangePasswordEntity(oldPassword, newPassword.toEntity())
}
