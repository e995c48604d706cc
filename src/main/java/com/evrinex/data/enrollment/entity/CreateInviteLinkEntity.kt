/*
 * Carries the invite-link request fields under snake_case property names, and presenter is the
 * only nullable field.
 */
package com.evrinex.data.enrollment.entity

data class CreateInviteLinkEntity(
    val culture_name: String,
    val first_name: String,
    val last_name: String,
    val email_address: String,
    val mobile_phone: String,
    val customer_type: String,
    val participation_level: Int,
    val contact: String,
    val presenter: Long?
)
