/*
 * Keeps the flag reason collection as a single JSON row in the flag_reasons table, converted by
 * the parser. put replaces any row and stamps a half-hour expiry. get and isExpired parse the row
 * back, and isExpired deletes the table once that expiry passes. A null database handle makes
 * writes do nothing and makes reads return null or false.
 */
package com.evrinex.data.flag.cache

import android.content.ContentValues

import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.flag.entity.FlagReasonEntity

class FlagReasonCacheImpl(private val dbManager: DBManager, private val serializer: FlagReasonCacheDataParser) : FlagReasonCache {

    override fun cleanAll() {
        dbManager.writableDatabase?.delete("flag_reasons", null, null)
    }

    override fun get(): HydraEntityCollection<FlagReasonEntity>? {
        // First check if there is a string in database for flag reasons
        val value = getFlagReasons() ?: return null

        return serializer.toEntity(value)
    }

    override fun isCached(): Boolean {
        var cursor = dbManager.readableDatabase?.query(
                "flag_reasons", null, null, null, null, null,
                null)

        val count = cursor?.count
        cursor?.close()
        // A null count means there was no database or cursor, which counts as not cached.
        return count != null && count > 0
    }

    override fun isExpired(): Boolean {
        if (!isCached()) return true

        // A row that is gone or fails to parse is treated as expired.
        val value = getFlagReasons() ?: return true
        val cachedFlagReasons = serializer.toEntity(value)
                ?: return true

        val currentTime = System.currentTimeMillis()
        val lastUpdateTime = cachedFlagReasons.expiresAt

        // The entry is expired when expiresAt is at or before now (expiresAt 1000 and now 1000
        // give 0 <= 0). A true result wipes the table, and a missing expiresAt also returns true.
        return lastUpdateTime?.let { lastUpdateTime - currentTime <= 0 }?.also { if (it) cleanAll() } ?: true

    }

    override fun put(collection: HydraEntityCollection<FlagReasonEntity>) {
        // For flag reasons, maximum one entry is valid
        if (isCached()) {
            cleanAll()
        }

        // Cached entry is valid for half an hour
        collection.expiresAt = System.currentTimeMillis() + 1800000L
        val valueJson = serializer.toJson(collection)
        valueJson?.let { putFlagReasons(it) }
    }

    // region Private methods
    private fun getFlagReasons(): String? {
        val db = dbManager.readableDatabase
        val cursor = db?.query("flag_reasons", null, null, null, null, null,
                null)

        var itemValue: String? = null
        // If several rows exist, the loop leaves the last row's JSON.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                itemValue = cursor.getString(cursor.getColumnIndex("flag_reasons_json"))
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return itemValue
    }

    private fun putFlagReasons(value: String) {
        val db = dbManager.writableDatabase
        val flagReasonValues = ContentValues()
        flagReasonValues.put("flag_reasons_json", value)

        db?.insert("flag_reasons", null, flagReasonValues)
    }
    // endregion

}
