package com.evrinex.data.profile

import com.evrinex.core.profile.model.Profile
import com.evrinex.data.level.entity.UserLevelEntity
import com.evrinex.data.torvefen.entity.ContactEntity
import com.evrinex.data.user.entity.CustomAttributeEntity
import com.evrinex.data.user.entity.toEntity
import com.google.gson.annotations.SerializedName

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
     * Builds the core Profile model. Nested entities are converted element by element, so a null
     * list stays null here, except profile_tabs, which becomes an empty list, and
     * use_profile_picture, which becomes false when absent. The badges list is passed through, not
     * copied, so later changes to it are seen by the model.
     */
    fun toModel() = Profile(
        hydraId = hydraId,
        id = id,
        country_code = country_code,
        state_code = state_code,
        email = email,
        first_name = first_name,
        last_name = last_name,
        lang_code = lang_code,
        last_login = last_login,
        scores = scores,
        cover = cover,
        avatar = avatar,
        is_email_verified = is_email_verified,
        is_activated = is_activated,
        is_rules_agreed = is_rules_agreed,
        external_id = external_id,
        provisioning_member = provisioning_member,
        online = online,
        full_name = full_name,
        permissions = permissions,
        badges = badges,
        user_data_attributes = user_data_attributes?.map { it.toModel() },
        level = level?.toModel(),
        isHeaderEnabled = isHeaderEnabled,
        isSelected = isSelected,
        kpi = kpi?.map { it.toModel() },
        greeting_text = greeting_text,
        assistant_icon = assistant_icon,
        use_profile_picture = use_profile_picture ?: false,
        conversation_url = conversation_url,
        track_id = track_id,
        profile_tabs = profile_tabs?.map { it.toModel() } ?: emptyList(),
        contact_card = contact_card?.toContactModel(),
        related_contact_card = related_contact_card?.toContactModel(),
        is_teammate = is_teammate
    )
}

/**
 * Maps only names and data attributes; other profile fields are not sent in the update.
 */
fun Profile.toUpdateProfileEntity() =
    UpdateProfileEntity(
        firstName = firstName,
        lastName = lastName,
        userDataAttributes = userDataAttributes?.map { it.toEntity() }
    )
