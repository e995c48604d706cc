/*
 * Caches translation catalogues per language code in two layers: an in-memory map, and a
 * "translates" database table that holds each catalogue as serialized JSON. Reads check the map
 * first, then fall back to the table, deserialize the row and fill the map. Writes clear both
 * layers for the language, stamp the catalogue with the configuration's translation version, then
 * store it in both. Expiry compares that stamped version with the one the configuration currently
 * reports.
 */
package com.evrinex.data.translate.cache

import android.content.ContentValues
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.serializer.Serializer
import com.evrinex.data.config.cache.ConfigurationCache
import com.evrinex.data.translate.entity.CatalogueEntity

class CatalogueCacheImpl(private val dbManager: DBManager, private val serializer: Serializer, private val configurationCache: ConfigurationCache) : CatalogueCache {
    /**
     * Keyed by the language code exactly as passed; only the table lowercases it.
     */
    private val cacheMap = HashMap<String, CatalogueEntity>()

    override fun isCached(): Boolean {
        return false
    }

    override fun isCached(langCode: String): Boolean {
        return get(langCode) != null
    }

    override fun isExpired(): Boolean {
        return false
    }

    override fun isExpired(langCode:String): Boolean {
        // Starts as expired and becomes fresh only when a configuration exists, a catalogue is
        // found, and its non-null version equals the server's. For example, stored 5 with server 5
        // is fresh, while stored 5 with server 6, or no configuration, is expired.
        var isExpired = true
        val configuration = configurationCache.get()
        configuration?.let {
            get(langCode)?.let { current ->
                val serverDate = it.config.translation_version
                val currentDate = current.translationVersion
                if (currentDate != null && serverDate == currentDate) {
                    isExpired = false
                }
            }
        }
        return isExpired
    }

    private fun getCatalogue(langCode:String): String? {
        val db = dbManager.getWritableDatabase()
        var cataloguesJson: String? = null

        val cursor = db?.query("translates", null, "lang_code = ?", arrayOf(langCode.lowercase()), null, null, null)
        cursor?.let {
            if (it.moveToFirst()) {
                // If several rows match, the loop leaves the last row's JSON.
                do {
                    cataloguesJson = it.getString(it.getColumnIndex("translates_json"))
                } while (it.moveToNext())
            }
        }
        cursor?.close()

        return cataloguesJson
    }

    private fun putCatalogue(catalogue: String, langCode: String) {
        val db = dbManager.getWritableDatabase()
        val values = ContentValues()
        values.put("lang_code", langCode.lowercase())
        values.put("translates_json", catalogue)
        db?.insert("translates", null, values)
    }

    override fun clean(langCode: String) {
        cacheMap.remove(langCode)

        val db = dbManager.getWritableDatabase()
        db?.delete("translates", "lang_code = ?", arrayOf(langCode.lowercase()))
    }

    override fun cleanAll() {
        cacheMap.clear()
        val db = dbManager.getWritableDatabase()
        db?.delete("translates", null, null)
    }

    override fun get(langCode: String): CatalogueEntity? {
        val cached = cacheMap[langCode];
        if (cached != null) {
            return cached
        }

        // Nothing stored yields null and leaves the map unchanged.
        val catalogue = getCatalogue(langCode) ?: return null

        val catalogueEntity = serializer.deserialize(catalogue, CatalogueEntity::class.java)
        cacheMap[langCode] = catalogueEntity
        return catalogueEntity
    }

    override fun put(catalogueEntity: CatalogueEntity, langCode: String) {
        // putCatalogue inserts without replacing, so old rows are deleted first to keep one row
        // per language.
        clean(langCode)
        val configuration = configurationCache.get()
        // Without a configuration this stays null, and isExpired then always reports true.
        catalogueEntity.translationVersion = configuration?.config?.translation_version
        val cataloguesJson = serializer.serialize(catalogueEntity, CatalogueEntity::class.java)
        cacheMap[langCode] = catalogueEntity
        // If serialization gives null, the catalogue lives only in memory until the map is
        // cleared.
        cataloguesJson?.let { putCatalogue(it, langCode) }
    }
}
