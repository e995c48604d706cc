/*
 * Turns a leaderboard position, with its nested participant, into the core Position model.
 */
package com.evrinex.data.leaderboards.entity

import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.data.common.entity.BaseHydraEntityItem

data class PositionEntity(
    var position: Long = 0,
    var participant: ParticipantEntity,
    var direction: Int = 0,
    var participant_type: String? = null
) : BaseHydraEntityItem() {
    fun toModel(): Position = run {
        // participant_type picks the enum: "community" gives TYPE_COMMUNITY and "user" gives
        // TYPE_USER, while null or any other string, including a different case such as "User",
        // gives TYPE_UNKNOWN.
        Position(
            position = position,
            participant = participant.toModel(),
            direction = direction,
            participantType = when (participant_type) {
                "community" -> Leaderboard.ParticipantType.TYPE_COMMUNITY
                "user" -> Leaderboard.ParticipantType.TYPE_USER
                else -> Leaderboard.ParticipantType.TYPE_UNKNOWN
            }
        )
    }
}
