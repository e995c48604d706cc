/*
 * Keeps one configuration as a JSON string in the company_config table, with an in-memory copy in
 * front of it. get checks memory, then the database, parsing through the serializer and keeping
 * the result in memory. put clears any stored row before inserting the new JSON and updating
 * memory, and cleanAll empties both.
 */
package com.evrinex.data.config.cache

import android.content.ContentValues

import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.config.entity.ConfigurationEntity

class ConfigurationCacheImpl(
    val dbManager: DBManager,
    val serializer: ConfigCacheDataParser
) : ConfigurationCache {
    /**
     * Null means the next get reads the database.
     */
    private var cacheReference: ConfigurationEntity? = null

    override fun isCached(): Boolean {
        return get() != null
    }

    override fun isExpired(): Boolean {
        return true
    }

    override fun get(): ConfigurationEntity? {
        if (cacheReference != null) return cacheReference
        val json = getConfiguration() ?: return null
        return serializer.toEntity(json).also { cacheReference = it }
    }

    override fun put(configurationEntity: ConfigurationEntity) {
        // Clearing first keeps a single row in the table.
        if (isCached()) {
            cleanAll()
        }

        // If serialization yields null, the earlier data is already cleared and nothing is stored.
        val configKv = serializer.toJson(configurationEntity) ?: return
        putConfiguration(configKv)
        cacheReference = configurationEntity
    }

    override fun cleanAll() {
        val db = dbManager.writableDatabase
        db?.delete("company_config", null, null)
        cacheReference = null
    }

    private fun getConfiguration(): String? {
        val db = dbManager.writableDatabase
        var config: String? = null

        db?.query("company_config", null, null, null, null, null, null)?.apply {
            if (moveToFirst()) {
                do {
                    // Each row overwrites config, so with several rows the last one wins.
                    config = getString(getColumnIndex("company_config_json"))
                } while (moveToNext())
            }
        }?.close()

        return config
    }

    private fun putConfiguration(configurationJSON: String) {
        val db = dbManager.writableDatabase
        val values = ContentValues().apply {
            put("company_config_json", configurationJSON)
        }
        db?.insert("company_config", null, values)
    }
}
