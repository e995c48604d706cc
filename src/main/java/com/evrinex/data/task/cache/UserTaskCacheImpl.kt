package com.evrinex.data.task.cache

import android.content.ContentValues
import android.database.Cursor
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.task.entity.UserTaskEntity

class UserTaskCacheImpl(
    private val dbManager: DBManager,
    private val serializer: UserTaskCacheDataParser
) : UserTaskCache {
    /**
     * The cache as a whole never counts as cached and always counts as expired.
     */
    override fun isCached(): Boolean =
        false
    override fun isExpired(): Boolean =
        true

    /**
     * True when at least one row exists for this id; false when no readable database is returned.
     */
    override fun isCached(userTaskId: Long): Boolean {
        var numberOfItems = 0
        var cursor: Cursor? = null
        dbManager.readableDatabase?.let {
            cursor = it.query(
                "user_task_data", // The table to query
                null,  // The array of columns to return (pass null to get all)
                "user_task_id = \"$userTaskId\"", null,  // no selection args
                null,  // don't group the rows
                null,  // don't filter by row groups
                null                  // The sort order
            )
            cursor
        }

        cursor?.let {
            numberOfItems = it.count
        }
        cursor?.close()
        return numberOfItems > 0
    }

    /**
     * Every entry counts as expired, so put always replaces an existing row.
     */
    override fun isExpired(userTaskId: Long): Boolean {
        return true
    }

    private fun getUserTask(userTaskId: Long): String? {
        var value: String? = null
        var cursor: Cursor? = null
        dbManager.readableDatabase?.let {
            cursor = it.query(
                "user_task_data", // The table to query
                null,  // The array of columns to return (pass null to get all)
                "user_task_id = \"$userTaskId\"", null,  // no selection args
                null,  // don't group the rows
                null,  // don't filter by row groups
                null                  // The sort order
            )
            cursor
        }
        // If several rows share the id, the loop keeps the last row's JSON.
        if (cursor?.moveToFirst() == true) {
            do {
                value = cursor!!.getString(cursor!!.getColumnIndex("user_task_json"))
            } while (cursor!!.moveToNext())
        }
        cursor?.close()
        return value
    }

    private fun putUserTask(json: String, userTaskId: Long) {
        val db = dbManager.writableDatabase
        val values = ContentValues().apply {
            put("user_task_json", json)
            put("user_task_id", userTaskId)
        }
        // Insert only adds a row; put removes the old row first so one id has only one entry.
        db.insert("user_task_data", null, values)
    }

    override fun cleanAll() {
        dbManager.writableDatabase?.let {
            it.delete("user_task_data", null, null)
        }
    }

    override fun clear(userTaskId: Long) {
        dbManager.writableDatabase?.let {
            it.delete("user_task_data", "user_task_id = \"$userTaskId\"", null)
        }
    }

    override fun get(userTaskId: Long): UserTaskEntity? {
        val task = getUserTask(userTaskId)
        if (task != null) {
            return serializer.toEntity(
                task
            )
        }
        return null
    }

    override fun put(entity: UserTaskEntity, userTaskId: Long) {
        // Clearing first keeps a single row per id, because putUserTask never updates in place.
        if (isCached(userTaskId) && isExpired(userTaskId)) {
            clear(userTaskId)
        }
        // cached entry expires after 10 minutes
        entity.expiresAt = System.currentTimeMillis() + 600000L
        serializer.toJson(entity)?.let { putUserTask(it, userTaskId) }

    }

}
