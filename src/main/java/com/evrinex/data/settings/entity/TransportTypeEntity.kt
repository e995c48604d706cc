/*
 * Converts notification transport records between their dotted string codes and the core
 * TransportType model, in both directions. Only three codes are known; anything else is mapped to
 * a fallback on each side.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.TransportType
import com.evrinex.core.settings.model.Type

private const val TRANSPORT_EMAIL = "notification.transport.email"
private const val TRANSPORT_NCENTER = "notification.transport.notification_center_push"
private const val TRANSPORT_PUSH = "notification.transport.push"

data class TransportTypeEntity(
    val description: String? = null,
    val type: String? = null,
    val title: String? = null,
    val user_consent: Boolean = false
) {
    /**
     * A null or unrecognised type string becomes Type.UNKNOWN, while description, title and
     * consent are copied as they are.
     */
    fun toModel() = TransportType(
        type = when (type) {
            TRANSPORT_EMAIL -> Type.TRANSPORT_EMAIL
            TRANSPORT_PUSH -> Type.TRANSPORT_PUSH
            TRANSPORT_NCENTER -> Type.TRANSPORT_NCENTER_PUSH
            else -> Type.UNKNOWN
        },
        description = description,
        userConsent = user_consent,
        title = title
    )
}

/**
 * Any type other than the three known ones, including UNKNOWN, is written as an empty code, so an
 * unrecognised string read by toModel is not restored.
 */
fun TransportType.toEntity() = TransportTypeEntity(
    type = when (type) {
        Type.TRANSPORT_EMAIL -> TRANSPORT_EMAIL
        Type.TRANSPORT_PUSH -> TRANSPORT_PUSH
        Type.TRANSPORT_NCENTER_PUSH -> TRANSPORT_NCENTER
        else -> ""
    },
    description = description,
    title = title,
    user_consent = userConsent
)
