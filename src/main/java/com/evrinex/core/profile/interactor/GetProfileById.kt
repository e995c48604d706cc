/*
 * Fetches the profile with the given id, passing the optional locale to the repository on the IO
 * dispatcher; the operator invoke lets callers use it like a function.
 */
package com.evrinex.core.profile.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.repository.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProfileById(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(id: Long, locale: String?): ExecutionResult<Profile> {
        return withContext(Dispatchers.IO) {
            profileRepository.getProfileById(id, locale)
        }
    }
}
