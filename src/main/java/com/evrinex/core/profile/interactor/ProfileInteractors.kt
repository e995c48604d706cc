/*
 * Bundles five profile use cases into one value that is passed around as a unit.
 */
package com.evrinex.core.profile.interactor

data class ProfileInteractors(
    val getProfileById: GetProfileById,
    val getMyProfile: GetMyProfile,
    val updateMyProfile: UpdateMyProfile,
    val updateAvatar: UpdateAvatar,
    val updateCover: UpdateCover,
)
