/*
 * Caches notification preferences as a JSON row in the notification_config table, with a 30-minute
 * lifetime. put clears any existing rows, stamps expiresAt on the given entity, serializes it and
 * inserts it. get reads the stored JSON back through the parser. isExpired compares the stored
 * stamp with the current time and empties the table once that time has passed.
 */
package com.evrinex.data.settings.cache

import android.content.ContentValues
import android.database.Cursor

import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.settings.entity.PreferencesEntity

class NotificationConfigCacheImpl(
    private val dbManager: DBManager,
    private val serializer: NotificationCacheDataParser
) : NotificationConfigCache {

    override fun cleanAll() {
        dbManager.writableDatabase.delete("notification_config", null, null)
    }

    override fun isCached(): Boolean {
        val cursor: Cursor = dbManager.readableDatabase.query(
            "notification_config", null, null, null, null, null, null
        )
        val numRows = cursor.count
        cursor.close()
        return numRows > 0
    }

    /**
     * Returns true when nothing is cached or no JSON is stored; if parsing yields null it also
     * stays true, without clearing the table.
     */
    override fun isExpired(): Boolean {
        var isExpired = true
        if (isCached()) {
            serializer.toEntity(getPreferences() ?: return true)?.let { preferences ->
                val currentTime = System.currentTimeMillis()
                // Example: expiresAt 2,800,000 and a current time of 2,800,000 give 0, which
                // counts as expired.
                val timeDiff: Long = preferences.expiresAt.minus(currentTime)
                isExpired = timeDiff <= 0
                if (isExpired) cleanAll()
            }
        }
        return isExpired
    }

    override fun get(): PreferencesEntity? {
        return serializer.toEntity(getPreferences() ?: return null)
    }

    override fun put(preferences: PreferencesEntity) {
        if (isCached()) cleanAll()
        // Cached preferences stay valid for 30 minutes
        val time = System.currentTimeMillis() + 1800000L
        // Mutates the caller's entity; for example, a current time of 1,000,000 gives expiresAt
        // 2,800,000.
        preferences.expiresAt = time
        val jsonPreferences = serializer.toJson(preferences) ?: return
        savePreferences(jsonPreferences)
    }

    private fun getPreferences(): String? {
        var json: String? = null
        val cursor: Cursor = dbManager.readableDatabase.query(
            "notification_config", null, null, null, null, null, null
        )
        // Walks every row and keeps the last JSON seen; an empty table returns null.
        if (cursor.moveToFirst()) {
            do {
                json = cursor.getString(cursor.getColumnIndex("notification_config_json"))
            } while (cursor.moveToNext())
        }
        cursor.close()
        return json
    }

    private fun savePreferences(serializedPreferences: String) {
        val db = dbManager.writableDatabase
        val values = ContentValues()
        values.put("notification_config_json", serializedPreferences)
        db.insert("notification_config", null, values)
    }
}
