/*
 * Caches the current user's profile both in memory and as a JSON row in a database table, and
 * reads the database only when the in-memory reference is empty. Every write goes through put,
 * which replaces the stored row and may also copy email verification and language into the
 * separate user cache. The update methods read the cached entity, change it, clear the table and
 * put the result back.
 */
package com.evrinex.data.profile

import android.content.ContentValues

import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.level.entity.UserLevelEntity
import com.evrinex.data.user.cache.RWUserCache

private const val TABLE_NAME = "my_profile_data"
private const val USER_KEY = "my_profile_user_json"

class ProfileCacheImpl(
    private val dbManager: DBManager,
    private val serializer: ProfileDataParser,
    private val rwUserCache: RWUserCache
) : ProfileCache {

    /**
     * In-memory copy returned by get; cleanAll clears it so that the next get re-reads the
     * database.
     */
    private var cacheReference: ProfileEntity? = null

    private val myProfile: String?
        get() {
            val db = dbManager.readableDatabase
            val cursor = db.query(TABLE_NAME, null, null, null, null, null, null)
            var response: String? = null
            if (cursor.moveToFirst()) {
                // Keeps the JSON of the last row the cursor returns, or null when the table is
                // empty.
                do {
                    response = cursor.getString(cursor.getColumnIndex(USER_KEY))
                } while (cursor.moveToNext())
            }
            cursor.close()
            return response
        }

    override fun cleanAll() {
        cacheReference = null
        val db = dbManager.writableDatabase
        db.delete(TABLE_NAME, null, null)
    }

    override fun get(): ProfileEntity? {
        if (cacheReference != null) return cacheReference
        val profileJson = myProfile ?: return null
        val json = serializer.toEntity(profileJson)
        cacheReference = json
        return cacheReference
    }

    override fun isCached(): Boolean {
        return get() != null
    }

    override fun isExpired(): Boolean {
        return false
    }

    override fun put(profileEntity: ProfileEntity) {
        if (isCached()) cleanAll()
        cacheReference = profileEntity
        // cleanAll above has emptied the table, and the memory copy is already set, so if
        // serialisation yields null the profile stays readable in this instance but nothing is
        // stored.
        val json = serializer.toJson(profileEntity) ?: return
        val db = dbManager.writableDatabase
        val columnValues = ContentValues().apply {
            put(USER_KEY, json)
        }
        db.insert(TABLE_NAME, null, columnValues)
        val emailConfirmed = profileEntity.is_email_verified ?: false
        /**
         * If the current user email address is confirmed and the cached user
         * is not confirmed yet or has a different language code,
         * then update the user cache as well
         */
        if (emailConfirmed) {
            val user = rwUserCache.get()
            if (user != null) {
                val isUserConfirmed = user.is_email_verified ?: false
                val isUserLangCodeTheSame = user.lang_code == profileEntity.lang_code
                // Example: the profile is verified with lang_code "fr" and the cached user is
                // verified with "en". The language differs, so the user gets both fields and is
                // stored again.
                if (!isUserConfirmed || !isUserLangCodeTheSame) {
                    user.is_email_verified = emailConfirmed
                    user.lang_code = profileEntity.lang_code
                    rwUserCache.put(user)
                }
            }
        }
    }

    override fun update(unlockedBadgeHydraId: String) {
        val user = get() ?: return

        // Adds the badge to the existing list in place, or creates a one-element list when badges
        // is null.
        user.badges?.let { it.add(unlockedBadgeHydraId) }
            ?: kotlin.run {
                user.badges = arrayListOf(unlockedBadgeHydraId)
            }

        this.apply {
            cleanAll()
            put(user)
        }
    }

    override fun updateLevel(userLevelEntity: UserLevelEntity) {
        val user = get() ?: return

        // Inside apply, copy is the entity's own method, while cleanAll and put are this cache's.
        // cleanAll empties the table, so put's isCached check finds nothing and put simply inserts
        // the copy with the new level.
        user.apply {
            cleanAll()
            put(profileEntity = copy(level = userLevelEntity))
        }
    }

    override fun updateAvatar(avatarUrl: String?) {
        val user = get() ?: return

        user.apply {
            cleanAll()
            put(profileEntity = copy(avatar = avatarUrl))
        }
    }
    override fun updateCover(coverUrl: String?) {
        val user = get() ?: return

        user.apply {
            cleanAll()
            put(profileEntity = copy(cover = coverUrl))
        }
    }
}
