/*
 * Converts a core CreateInviteLinkBody into the data-layer CreateInviteLinkEntity.
 */
@file:JvmName("CreateInviteLinkEntityKt")

package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.CreateInviteLinkBody

/**
 * Fields map by position, so email fills email_address, phone fills mobile_phone and contactId
 * fills contact.
 */
fun CreateInviteLinkBody.toEntity(): CreateInviteLinkEntity =
    CreateInviteLinkEntity(
        cultureName,
        firstName,
        lastName,
        email,
        phone,
        customerType,
        participationLevel,
        contactId,
        presenterId
    )
