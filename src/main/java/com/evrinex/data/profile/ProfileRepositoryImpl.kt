/*
 * Serves profile data for the repository interface. The signed-in user's profile comes from
 * ProfileCache when it is present and unexpired, and otherwise from EvrinexService. Successful
 * network responses for the current user are written back to the cache before being mapped to the
 * domain model, so getMyProfile relies on the other methods to keep the cache fresh.
 */
package com.evrinex.data.profile

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.profile.repository.ProfileRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.user.manager.UserDataManager

class ProfileRepositoryImpl(
    private val evrinexService: EvrinexService,
    private val userDataManager: UserDataManager,
    private val profileCache: ProfileCache
) : ProfileRepository {

    /**
     * Falls back to 0 when no user is signed in, so requests and the cache-ownership check then
     * use id 0.
     */
    private val currentUserId: Long
        get() = userDataManager.currentUser?.id ?: 0

    override fun getMyProfile(locale: String): ExecutionResult<Profile> {
        return if (profileCache.isCached() && !profileCache.isExpired()) {
            // If the cache reports itself valid but get() or toModel() yields null, the network
            // path is used instead.
            profileCache.get()?.toModel()
                ?.let { ExecutionResult.Success(it) }
                ?: getMyProfileNoCache(locale)
        } else {
            getMyProfileNoCache(locale)
        }
    }

    override fun getMyProfileNoCache(locale: String): ExecutionResult<Profile> {
        return apiCall {
            evrinexService.getProfileById(
                currentUserId,
                locale
            )
        }.toResource { entity ->
            profileCache.put(entity)
            entity.toModel()
        }
    }

    override fun getProfileById(userId: Long, builtInLocale: String?): ExecutionResult<Profile> {
        return apiCall {
            evrinexService.getProfileById(
                userId,
                builtInLocale
            )
        }.toResource { entity ->
            // only the signed-in user's profile is kept in the cache
            if (currentUserId == userId) profileCache.put(entity)
            entity.toModel()
        }
    }

    override fun updateAvatar(avatar: String): ExecutionResult<Unit> {
        // Only the avatar field of the cached profile is patched from the response, rather than
        // reloading the whole profile.
        return apiCall { evrinexService.updateAvatar(avatar) }.toResource { entity ->
            profileCache.updateAvatar(entity.avatar)
        }
    }

    override fun updateCover(cover: String): ExecutionResult<Unit> {
        return apiCall { evrinexService.updateCover(cover) }.toResource { entity ->
            profileCache.updateCover(entity.cover)
        }
    }

    override fun updateMyProfile(profile: Profile): ExecutionResult<Profile> {
        return apiCall {
            evrinexService.updateMyProfile(
                profile.toUpdateProfileEntity()
            )
        }.toResource { entity ->
            profileCache.put(entity)
            entity.toModel()
        }
    }
}
