/*
 * Holds one leaderboard participant as read from JSON and turns it into the core Participant model
 * through toModel. The "@id" and "@type" keys reach hydraId and hydraType through @SerializedName,
 * while snake_case properties match their JSON keys by name. Keys missing from the JSON leave the
 * defaults: null, 0 or false.
 */
package com.evrinex.data.leaderboards.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.data.level.entity.UserLevelEntity

data class ParticipantEntity(
    @SerializedName("@id") var hydraId: String? = null,
    @SerializedName("@type") var hydraType: String? = null,

    var id: Long = 0,
    var title: String? = null,
    var is_open: Boolean = false,
    var participants_count: Int = 0,

    var avatar: String? = null,
    var external_id: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var full_name: String? = null,
    var online: Boolean = false,
    var level: UserLevelEntity? = null,
) {
    /**
     * hydraId and hydraType are not passed on to the model; level is converted only when present
     * and otherwise stays null.
     */
    fun toModel(): Participant = Participant(
        id = id,
        title = title,
        isOpen = is_open,
        participantCount = participants_count,
        avatar = avatar,
        externalId = external_id,
        firstName = first_name,
        lastName = last_name,
        fullName = full_name,
        isOnline = online,
        level = level?.toModel()
    )
}
