/*
 * Describes a profile record whose property names double as its JSON keys, except hydraId, which
 * is read from "@id". toModel builds the domain Profile, and a Profile extension builds the
 * smaller update payload.
 */
package com.evrinex.data.profile

import com.evrinex.core.profile.model.Profile
import com.evrinex.data.level.entity.UserLevelEntity
import com.evrinex.data.torvefen.entity.ContactEntity
import com.evrinex.data.user.entity.CustomAttributeEntity
import com.evrinex.data.user.entity.toEntity
import com.google.gson.annotations.SerializedName

/**
 * badges and isHeaderEnabled are var, so they can change after creation; ProfileCacheImpl.update
 * appends to badges in place before storing the entity again. Other fields change only through
 * copy, as the cache's level, avatar and cover updates do.
 */
data class ProfileEntity(
    @SerializedName("@id")
    val hydraId: String,
    val id: Long,
    val country_code: String?,
    val state_code: String?,
    val email: String?,
    val first_name: String?,
    val last_name: String?,
    val lang_code: String?,
    val last_login: String?,
    val scores: Int,
    val cover: String?,
    val avatar: String?,
    val is_email_verified: Boolean?,
    val is_activated: Boolean?,
    val is_rules_agreed: Boolean?,
    val external_id: String?,
    val provisioning_member: Boolean,
    val online: Boolean,
    val full_name: String?,
    val permissions: List<String>?,
    var badges: ArrayList<String>?,
    val user_data_attributes: List<CustomAttributeEntity>?,
    val level: UserLevelEntity?,
    var isHeaderEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val kpi: List<KpiEntity>?,
    val greeting_text: String?,
    val assistant_icon: String?,
    val use_profile_picture: Boolean?,
    val conversation_url: String?,
    val track_id: String?,
    val profile_tabs: List<ProfileTabEntity>?,
    val contact_card: ContactEntity?,
    val related_contact_card: ContactEntity?,
    val is_teammate: Boolean? = false,
) {
    /**
     * Mostly renames fields to camelCase, and nested lists and objects are converted by their own
     * mappers. A null use_profile_picture becomes false and a null profile_tabs becomes an empty
     * list, while other nullable fields such as is_teammate stay null. kpi feeds headerKpi.
     */
    fun toModel() = Profile(
        hydraId = hydraId,
        id = id,
        countryCode = country_code,
        stateCode = state_code,
        email = email,
        firstName = first_name,
        lastName = last_name,
        langCode = lang_code,
        lastLogin = last_login,
        scores = scores,
        cover = cover,
        avatar = avatar,
        isEmailVerified = is_email_verified,
        isActivated = is_activated,
        isRulesAgreed = is_rules_agreed,
        externalId = external_id,
        provisioningMember = provisioning_member,
        online = online,
        fullName = full_name,
        permissions = permissions,
        badges = badges,
        userDataAttributes = user_data_attributes?.map { it.toModel() },
        level = level?.toModel(),
        isHeaderEnabled = isHeaderEnabled,
        isSelected = isSelected,
        headerKpi = kpi?.map { it.toModel() },
        greetingText = greeting_text,
        assistantIcon = assistant_icon,
        useProfilePicture = use_profile_picture ?: false,
        conversationUrl = conversation_url,
        trackId = track_id,
        profileTabs = profile_tabs?.map { it.toModel() } ?: emptyList(),
        contactCard = contact_card?.toContactModel(),
        relatedContactCard = related_contact_card?.toContactModel(),
        isTeammate = is_teammate
    )
}

/**
 * Carries only the first name, last name and custom attributes, each attribute mapped back with
 * toEntity; every other profile field is left out of the update payload.
 */
fun Profile.toUpdateProfileEntity() =
    UpdateProfileEntity(
        first_name = firstName,
        last_name = lastName,
        user_data_attributes = userDataAttributes?.map { it.toEntity() }
    )
