/*
 * Same as GetMyProfile except that it calls the repository's getMyProfileNoCache; invoke is
 * likewise not an operator and must be called by name.
 */
package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyProfileNoCache(
    private val profileRepository: ProfileRepository,
) {
    suspend fun invoke(locale: String?): ExecutionResult<Profile> {
        return withContext(Dispatchers.IO) {
            profileRepository.getMyProfileNoCache(locale)
        }
    }
}
