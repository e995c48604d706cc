/*
 * Carries the fields for an invite-link request; only presenterId may be null, every other field
 * is required.
 */
package com.evrinex.core.enrollment.model

data class CreateInviteLinkBody(
    val cultureName: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val customerType: String,
    val participationLevel: Int,
    val contactId: String,
    val presenterId: Long?,
)
