/*
 * Exposes the cached user as a domain model rebuilt on every read, and writes verification flags
 * back into the cache.
 */
package com.evrinex.data.user.manager

import com.evrinex.core.user.model.User
import com.evrinex.data.user.cache.RWUserCache
import com.evrinex.data.user.entity.toEntity

/**
 * @property cache [RWUserCache]
 */
class UserDataManager(private val cache: RWUserCache) {

    val currentUser: User?
        get() {
            return cache.get()?.toModel()
        }

    val isCached get() = cache.isCached

    val isExpired get() = cache.isExpired

    fun updateUserVerification(user: User) {
        // Nothing happens when no user is cached; only these three flags are taken from user, and
        // the other cached fields are kept.
        currentUser?.toEntity()?.apply {
            is_email_verified = user.isEmailVerified
            is_activated = user.isActivated
            is_rules_agreed = user.isRulesAgreed
            cache.put(this)
        }
    }
}
