package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description: Use case for updating user profile
 * The request call is proxied to Profile repository
 */
class UpdateMyProfile(private val profileRepository: ProfileRepository) {

    /**
     * Switches to the IO dispatcher and returns the repository result unchanged, including API and
     * network errors.
     */
    suspend operator fun invoke(
        profile: Profile
    ): ExecutionResult<Profile> = withContext(Dispatchers.IO) { profileRepository.updateMyProfile(profile) }

}
