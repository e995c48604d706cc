/*
 * Caches the tag collection as one JSON string in the "tags" database table, column "tags_json",
 * using the parser for conversion. put clears old rows, stamps an expiry time on the collection
 * and inserts its JSON. isExpired parses the stored row and deletes the table once that time has
 * passed.
 */
package com.evrinex.data.tag.cache

import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.tag.entity.TagEntity
import android.content.ContentValues

class TagCacheImpl(private val dbManager: DBManager, private val serializer: TagCacheDataParser
): TagCache {

    private fun getTags(): String? {
        var result: String? = null

        dbManager.readableDatabase?.query("tags", null, null, null,
            null, null, null)?.let { cursor ->
            if (cursor.moveToFirst()) {
                // Each row overwrites result, so with several rows the last one read wins; put
                // normally leaves a single row.
                do {
                    result = cursor.getString(cursor.getColumnIndex("tags_json"))
                } while (cursor.moveToNext())
            }
            cursor.close()
        }

        return result
    }

    private fun putTags(tags: String) {
        dbManager.writableDatabase?.also { db ->
            ContentValues().also { cv ->
                cv.put("tags_json", tags)
                db.insert("tags", null, cv)
            }
        }
    }

    override fun cleanAll() {
        dbManager.writableDatabase?.delete("tags", null, null)
    }

    override fun get(): HydraEntityCollection<TagEntity>? =
        getTags()?.let { serializer.toEntity(it) }

    override fun isCached(): Boolean {
        var result = false

        dbManager.readableDatabase?.query("tags", null, null,
            null, null, null, null)?.let { cursor ->
            result = (cursor.count) > 0
            cursor.close()
        }

        return result
    }

    override fun isExpired(): Boolean {
        var result = true

        if (isCached()) {
            getTags()?.let { json ->
                serializer.toEntity(json)?.let {
                    val currentTime = System.currentTimeMillis()
                    val expiresIn = it.expiresAt
                    // A missing expiresAt leaves result true, so the entry counts as expired but
                    // is not deleted.
                    if (expiresIn != null) {
                        // With expiresAt = now + 1000 the difference is 1000, so the entry is not
                        // expired; at or past the stamp it is, and the table is cleared.
                        result = expiresIn - currentTime <= 0
                        if (result) cleanAll()
                    }
                }
            }
        }

        return result
    }

    override fun put(collection: HydraEntityCollection<TagEntity>) {
        if (isCached()) {
            cleanAll()
        }
        // cached tags stay valid for 30 minutes
        collection.expiresAt = System.currentTimeMillis() + 1800000L
        serializer.toJson(collection)?.let(::putTags)
    }

}
