package com.evrinex.data.user.cache

import android.content.ContentValues
import android.os.SystemClock
import com.evrinex.data.common.cache.Cache
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.user.entity.UserEntity

/**
 * Keeps the signed-in user, tokens included, as one JSON row of the user_data table.
 */
class RWUserCacheImpl(
    private val dbManager: DBManager,
    private val serializer: UserDataParser
) : RWUserCache {

    /**
     * This is the in-memory copy. get() fills it from the database when it is empty.
     */
    private var cacheReference: UserEntity? = null

    /**
     * When put last ran in this process; 0 until then, so a user read back from the database after
     * a restart counts as expired and is fetched again.
     */
    private var storedAt: Long = 0L

    override fun put(user: UserEntity) {
        // Deleting first keeps the table to the one row this cache writes.
        if (isCached()) cleanAll()
        // If serialization yields null, nothing is written, and any earlier row is already gone.
        val json = serializer.toJson(user) ?: return
        val values = ContentValues().apply {
            put(DBManager.COLUMN_USER_JSON, json)
        }
        // If there is no database, the insert is skipped, but the in-memory copy below is still
        // set.
        dbManager.writableDatabase?.insert(DBManager.TABLE_USER_DATA, null, values)
        cacheReference = user
        storedAt = SystemClock.elapsedRealtime()
    }

    override fun get(): UserEntity? {
        if (cacheReference != null) return cacheReference
        var json: String? = null
        dbManager.readableDatabase?.query(DBManager.TABLE_USER_DATA, null, null, null, null, null, null)?.apply {
            if (moveToFirst()) {
                json = getString(getColumnIndex(DBManager.COLUMN_USER_JSON))
            }
        }?.close()
        // An empty table gives null, and so does a null parse. Assigning that leaves
        // cacheReference null.
        return json?.let { serializer.toEntity(it) }.also { cacheReference = it }
    }

    override fun cleanAll() {
        cacheReference = null
        storedAt = 0L
        dbManager.writableDatabase?.delete(DBManager.TABLE_USER_DATA, null, null)
    }

    override fun isCached(): Boolean {
        // This reads through get(), so it may query the database.
        return get() != null
    }

    override fun isExpired(): Boolean {
        // elapsedRealtime is monotonic and ignores wall-clock changes. For example, stored at
        // 1000, the user expires once elapsed time exceeds 1000 + CACHE_TTL_30_MIN.
        return storedAt == 0L || SystemClock.elapsedRealtime() - storedAt > Cache.CACHE_TTL_30_MIN
    }
}
