/*
 * Holds one community as parsed from JSON and converts it into the two core models used elsewhere:
 * Community for display and CommunityFilter for filter lists. The snake_case property names match
 * the JSON keys directly. Both conversions map the nested group through
 * CommunityGroupEntity.toModel.
 */
package com.evrinex.data.community.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityFilter

data class CommunityEntity(
    @SerializedName("@id") val hydraId: String?,
    val id: Long,
    val title: String,
    val description: String?,
    val is_open: Boolean,
    val external_id: String?,
    val children_count: Int?,
    val participants_count: Int,
    @SerializedName(value = "community_group", alternate = ["group"]) val community_group: CommunityGroupEntity?,
    val avatar: String?,
    val cover: String?,
    val display_participants: Boolean,
    val isChecked: Boolean = false,
    val community_participation: ParticipationStatusEntity? = null
) {
    /**
     * A null hydraId becomes an empty string. A missing group or participation status stays null
     * in the model instead of failing.
     */
    fun toModel(): Community = Community(
        hydraId = hydraId.orEmpty(),
        id = id,
        title = title,
        description = description,
        isOpen = is_open,
        externalId = external_id,
        childrenCount = children_count,
        participantsCount = participants_count,
        communityGroup = community_group?.toModel(),
        avatar = avatar,
        isChecked = isChecked,
        cover = cover,
        displayParticipants = display_participants,
        participationStatus = community_participation?.toModel()
    )

    /**
     * Here the numeric id fills both id and communityId; external_id goes to externalId.
     */
    fun toCommunityFilter(): CommunityFilter = CommunityFilter(
        title = title,
        isChecked = isChecked,
        id = id,
        description = description,
        isOpen = is_open,
        communityId = id,
        externalId = external_id,
        childrenCount = children_count,
        participantsCount = participants_count,
        communityGroup = community_group?.toModel(),
        avatar = avatar,
        cover = cover,
        isDisplayParticipants = display_participants
    )
}
