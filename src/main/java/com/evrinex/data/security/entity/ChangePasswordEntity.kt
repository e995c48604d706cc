/*
 * Pairs the old password with the new password pair for changing.
 */
package com.evrinex.data.security.entity

data class ChangePasswordEntity(val oldPassword: String, val newPassword: NewPasswordEntity)
