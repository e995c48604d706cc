/*
 * Lets callers drop every cached notification config entry through one call.
 */
package com.evrinex.data.settings.manager

import com.evrinex.data.settings.cache.NotificationConfigCache

class NotificationsConfigManager(
    private val cache: NotificationConfigCache
) {

    /**
     * Remove cache notification config
     */
    fun clearCache() {
        cache.cleanAll()
    }
}
