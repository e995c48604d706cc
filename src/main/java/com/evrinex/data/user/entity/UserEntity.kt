package com.evrinex.data.user.entity

import android.os.Parcelable
import com.evrinex.core.user.model.User
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user as the API sends it. Sign-in, sign-up and the own-details calls also carry the tokens;
 * this is the JSON the user cache stores. The property names are the JSON keys.
 */
@Parcelize
data class UserEntity(
    val id: Long = 0L,
    val first_name: String? = null,
    val last_name: String? = null,
    val full_name: String? = null,
    val avatar: String? = null,
    val cover: String? = null,
    var lang_code: String? = null,
    val access_token: String? = null,
    val refresh_token: String? = null,
    var is_activated: Boolean? = null,
    var is_email_verified: Boolean? = null,
    var is_rules_agreed: Boolean? = null,
    val permissions: List<String>? = null,
    val community_permissions: List<String>? = null,
    @SerializedName("@id") val hydraId: String? = null,
) : Parcelable {
    /**
     * A missing flag counts as false.
     */
    fun toModel() = User(
        id = id,
        firstName = first_name,
        lastName = last_name,
        fullName = full_name,
        avatar = avatar,
        cover = cover,
        languageCode = lang_code,
        accessToken = access_token,
        refreshToken = refresh_token,
        isActivated = is_activated ?: false,
        isEmailVerified = is_email_verified ?: false,
        isRulesAgreed = is_rules_agreed ?: false,
        permissions = permissions,
        communityPermissions = community_permissions,
        hydraId = hydraId,
    )
}

/**
 * This never writes null flags: a flag that was null in the entity is already false in the model.
 * The tokens are copied too, so the cached JSON written from this entity holds them.
 */
fun User.toEntity() = UserEntity(
    id = id,
    first_name = firstName,
    last_name = lastName,
    full_name = fullName,
    avatar = avatar,
    cover = cover,
    lang_code = languageCode,
    access_token = accessToken,
    refresh_token = refreshToken,
    is_activated = isActivated,
    is_email_verified = isEmailVerified,
    is_rules_agreed = isRulesAgreed,
    permissions = permissions,
    community_permissions = communityPermissions,
    hydraId = hydraId,
)
