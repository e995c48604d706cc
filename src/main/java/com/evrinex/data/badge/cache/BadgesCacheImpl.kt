/*
 * Keeps each user's badge collection as JSON in the badges table, with one user id column and one
 * JSON column per row. put stamps an expiry ten minutes ahead, serializes the collection through
 * BadgesCacheDataParser and inserts a row, while get reads the row back and parses it.
 * isExpired(userId) parses the stored JSON and compares its expiry with the clock. Once the expiry
 * has passed, it deletes the user's rows, so a later get returns null.
 */
package com.evrinex.data.badge.cache

import android.content.ContentValues
import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.entity.HydraEntityCollection

class BadgesCacheImpl constructor(
    private val dbManager: DBManager,
    serializer: BadgesCacheDataParser
) : BadgesCache {
    private val badgeSerializer: BadgesCacheDataParser = serializer

    /**
     * True when at least one row exists for this user, however many there are.
     */
    override fun isCached(userId: Long): Boolean {
        val db = dbManager.readableDatabase
        val cursor = db.query("badges", null, "badges_user_id = \"$userId\"", null, null, null, null)
        val itemsCached = cursor.count
        cursor.close()
        return itemsCached > 0
    }

    override fun isExpired(): Boolean {
        return true
    }

    override fun isExpired(userId: Long): Boolean {
        if (isCached(userId)) {
            val json = getBadges(userId) ?: return true

            val badges = badgeSerializer.toEntity(json)
            val time = System.currentTimeMillis()
            val expiresAt = badges?.expiresAt
            return if (expiresAt != null) {
                // Example: if the collection was stored at time t, expiresAt is t+600000. At
                // t+600000 the difference is 0, which already counts as expired and clears the
                // user's rows.
                val expired = (expiresAt - time) <= 0
                if (expired) {
                    clear(userId)
                }
                expired
            } else {
                // A missing expiry, or JSON that parses to null, counts as expired.
                true
            }
        }
        return true
    }

    override fun isCached(): Boolean {
        val db = dbManager.readableDatabase
        val cursor = db.query("badges", null, null, null, null, null, null)
        val itemsCached = cursor.count
        cursor.close()
        return itemsCached > 0
    }

    private fun getBadges(userId: Long): String? {
        var badges: String? = null
        val db = dbManager.readableDatabase
        val cursor = db.query("badges", null, "badges_user_id = \"$userId\"", null, null, null, null)
        if (cursor.moveToFirst()) {
            do {
                // Every matching row is read and the last one wins, since put inserts a row
                // without removing earlier rows for the user.
                badges = cursor.getString(cursor.getColumnIndex("badges_json"))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return badges
    }

    private fun putBadges(json: String?, userId: Long) {
        val db = dbManager.writableDatabase
        val badgesValues = ContentValues()
        badgesValues.put("badges_json", json)
        badgesValues.put("badges_user_id", userId)
        db?.insert("badges", null, badgesValues)
    }

    override fun cleanAll() {
        val db = dbManager.writableDatabase
        db?.delete("badges", null, null)
    }

    override fun clear(userId: Long) {
        val db = dbManager.writableDatabase
        db?.delete("badges", "badges_user_id = \"$userId\"", null)
    }

    override fun get(userId: Long): HydraEntityCollection<BadgeItemEntity>? {
        val badges = getBadges(userId) ?: return null
        return badgeSerializer.toEntity(badges)
    }

    override fun put(badges: HydraEntityCollection<BadgeItemEntity>, userId: Long) {
        val currentTime = System.currentTimeMillis()
        // cached badges stay valid for ten minutes
        badges.expiresAt = currentTime + 600000L
        val json = badgeSerializer.toJson(badges)
        // A null serialization skips the insert and leaves the table unchanged.
        if (json == null) return
        putBadges(json, userId)
    }
}
