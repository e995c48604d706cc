package com.evrinex.core.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user or any other user shown in the app. The tokens are set only on the user
 * returned by sign-in, sign-up and the own-details calls.
 */
@Parcelize
data class User(
    val id: Long = 0L,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val avatar: String? = null,
    val cover: String? = null,
    val languageCode: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val isActivated: Boolean = false,
    val isEmailVerified: Boolean = false,
    var isRulesAgreed: Boolean = false,
    val permissions: List<String>? = null,
    val communityPermissions: List<String>? = null,
    /** The user's JSON-LD @id, e.g. /api/users/7, which requests that name users send. */
    val hydraId: String? = null,
) : Parcelable {

    /**
     * The full name, or the first and last name joined when the full name is missing.
     */
    val safeFullName: String
        get() = fullName ?: listOfNotNull(firstName, lastName).joinToString(" ")
}
