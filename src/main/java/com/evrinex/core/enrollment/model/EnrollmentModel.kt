/*
 * Describes an enrollment's status, contact and timestamps, with timestamps held as plain strings;
 * every field defaults to null.
 */
package com.evrinex.core.enrollment.model

import com.evrinex.core.torvefen.model.Contact

data class EnrollmentModel(
    val status: String? = null,
    val contact: Contact? = null,
    val hasRelatedToDos: Boolean? = null,
    val invitedAt: String? = null,
    val enrolledAt: String? = null,
    val shoppedAt: String? = null,
    val expireAt: String? = null
)
