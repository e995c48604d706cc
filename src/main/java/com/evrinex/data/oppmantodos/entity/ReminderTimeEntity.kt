/*
 * Wraps one nullable reminder time string, which must be passed explicitly.
 */
package com.evrinex.data.oppmantodos.entity

data class ReminderTimeEntity(
    val remind_at: String?
)
