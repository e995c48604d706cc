/*
 * Reads the cached configuration and turns its long date and date-time parameters into format
 * patterns. updateNavigationVersion edits the cached entity and writes it back through the same
 * cache.
 */
package com.evrinex.data.config.manager

import com.evrinex.data.config.cache.ConfigurationCache

class ConfigurationsManager(
    private val configurationCache: ConfigurationCache,
) {

    /**
     * Reads and converts the cache again on each access, and is null while the cache holds
     * nothing.
     */
    val configuration get() = configurationCache.get()?.toModel()

    val dateFormat: String
        get() {
            // A missing configuration or any unlisted value falls back to day-first, e.g.
            // "date_long_mdy" gives "MM-dd-yyyy" and null gives "dd-MM-yyyy".
            return when (configuration?.config?.parameters?.dateLongFormat?.value) {
                "date_long_ymd" -> "yyyy-MM-dd"
                "date_long_mdy" -> "MM-dd-yyyy"
                else -> "dd-MM-yyyy"
            }
        }

    val dateTimeFormat: String
        get() {
            return when (configuration?.config?.parameters?.dateTimeLongFormat?.value) {
                "datetime_long_ymd" -> "yyyy-MM-dd HH:mm:ss"
                "datetime_long_mdy" -> "MM-dd-yyyy HH:mm:ss"
                else -> "dd-MM-yyyy HH:mm:ss"
            }
        }

    fun updateNavigationVersion(navigationVersion: String) {
        // With an empty cache the new version is dropped without any error.
        configurationCache.get()?.let { config ->
            config.config.mobile_navigation_version = navigationVersion
            configurationCache.put(config)
        }
    }
}
