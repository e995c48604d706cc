/*
 * Caches a navigation collection as JSON text in one column of a SQLite table reached through
 * DBManager, with NavigationCacheDataParser doing the conversion. put serializes and inserts, get
 * parses the stored text and returns null when no row exists or parsing fails, isCached only
 * checks that a row exists, and isExpired always reports false, so nothing ages out here.
 */
package com.evrinex.data.navigation.cache

import android.content.ContentValues
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.navigation.NavigationEntity

class NavigationCacheImpl(
    private val dbManager: DBManager,
    private val serializer: NavigationCacheDataParser
) : NavigationCache {

    private fun getNavigationItems(): String? {
        val db = dbManager.readableDatabase
        var entity: String? = null
        val cursor = db.query(
            "navigation_items_table",
            null, null, null, null, null, null
        )

        // Overwrites entity on every row, so the result is the last row the unordered query
        // yields; an empty table leaves it null.
        if (cursor.moveToFirst()) {
            do {
                val entityJson =
                    cursor.getString(cursor.getColumnIndex("navigation_items_json"))
                entity = entityJson
            } while (cursor.moveToNext())
        }

        cursor.close()

        return entity
    }

    private fun putNavigationItems(json: String) {
        val db = dbManager.writableDatabase
        val value = ContentValues()

        value.put("navigation_items_json", json)
        // Each call adds a row and keeps earlier ones; only cleanAll removes them.
        db?.insert("navigation_items_table", null, value)
    }

    override fun cleanAll() {
        val db = dbManager.writableDatabase
        db?.delete("navigation_items_table", null, null)
    }

    override fun get(): HydraEntityCollection<NavigationEntity>? {

        val json = getNavigationItems()

        return if (json != null) serializer.toEntity(json) else null
    }

    override fun isCached(): Boolean {
        val db = dbManager.readableDatabase
        val c = db.query("navigation_items_table", null, null, null, null, null, null)
        val count = c.count
        c.close()

        return count > 0
    }

    override fun isExpired(): Boolean {
        return false
    }

    override fun put(items: HydraEntityCollection<NavigationEntity>) {
        val json = serializer.toJson(items) ?: return
        putNavigationItems(json)
    }
}
