/*
 * Caches one serialized HydraEntityCollection of BraraNiaEntity as a JSON row in the task_programs
 * table, stamped with an expiry 30 minutes after it is written. put clears any existing rows
 * before inserting. isExpired deletes the table once the stored expiresAt has passed, so checking
 * isExpired also empties a stale cache.
 */
package com.evrinex.data.program.cache

import android.content.ContentValues
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.program.entity.BraraNiaEntity

class BraraNiaCacheImpl(
    private val dbManager: DBManager,
    private val serializer: BraraNiaCacheDataParser
) : BraraNiaCache {

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes.
         */
        private const val EXPIRATION_TIME: Long = 30 * 60 * 1000
    }

    override fun cleanAll() {
        dbManager.writableDatabase?.delete("task_programs", null, null)
    }

    override fun get(): HydraEntityCollection<BraraNiaEntity>? {
        val res = getTaskPrograms() ?: return null
        return serializer.toEntity(res)
    }

    override fun isCached(): Boolean {
        val cursor = dbManager.readableDatabase?.query("task_programs", null, null, null, null, null, null)
        val itemIds = cursor?.count
        cursor?.close()
        return (itemIds ?: 0) > 0
    }

    override fun isExpired(): Boolean {
        if (!isCached()) return true
        val res = getTaskPrograms() ?: return true
        // A row that fails to parse or lacks expiresAt counts as expired but, unlike a passed
        // deadline, is not deleted here.
        val entity = serializer.toEntity(res) ?: return true

        val currentTime = System.currentTimeMillis()
        val expiresAt = entity.expiresAt ?: return true
        val isExpired = expiresAt - currentTime <= 0

        if (isExpired)
            cleanAll()

        return isExpired
    }

    override fun put(collection: HydraEntityCollection<BraraNiaEntity>) {
        if (isCached()) {
            cleanAll()
        }
        // The expiry is set on the passed-in collection itself before serialization, so the
        // caller's object is changed too.
        collection.expiresAt = System.currentTimeMillis() + EXPIRATION_TIME
        serializer.toJson(collection)?.let { putProgramTasks(it) }
    }

    private fun getTaskPrograms(): String? {
        var result: String? = null
        val cursor = dbManager.readableDatabase?.query("task_programs", null, null, null, null, null, null)
        cursor?.run {
            if (moveToFirst()) {
                do {
                    // When several rows exist, the loop leaves the last row's JSON in result.
                    result = getString(getColumnIndex("task_programs_json"))
                } while (moveToNext())
            }
        }
        cursor?.close()
        return result
    }

    private fun putProgramTasks(entity: String) {
        val db = dbManager.writableDatabase
        val contentValues = ContentValues()
        contentValues.put("task_programs_json", entity)
        db?.insert("task_programs", null, contentValues)
    }
}
