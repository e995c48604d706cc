/*
 * Holds a community's participation flags as parsed from JSON and copies them into
 * ParticipationStatus.
 */
package com.evrinex.data.community.entity

import com.evrinex.core.community.model.ParticipationStatus

data class ParticipationStatusEntity(
    val id: Long,
    val join: Boolean,
    val leave: Boolean,
    val create_membership_request: Boolean,
    val remove_membership_request: Boolean,
    val is_participant: Boolean
) {
    /**
     * Arguments are positional, so their order must match the ParticipationStatus constructor.
     * Swapping two Booleans would still compile.
     */
    fun toModel(): ParticipationStatus = ParticipationStatus(
        id,
        join,
        leave,
        create_membership_request,
        remove_membership_request,
        is_participant
    )
}
