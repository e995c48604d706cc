/*
 * Fetches a profile through the repository's getMyProfile with an optional locale on the IO
 * dispatcher, returning its result unchanged; invoke is not an operator, so callers must call it
 * by name.
 */
package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMyProfile(
    private val profileRepository: ProfileRepository,
) {
    suspend fun invoke(locale: String?): ExecutionResult<Profile> {
        return withContext(Dispatchers.IO) {
            profileRepository.getMyProfile(locale)
        }
    }
}
