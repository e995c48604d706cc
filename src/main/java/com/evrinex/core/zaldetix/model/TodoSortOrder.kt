/*
 * Maps each sort choice to a key, a direction and a config string.
 */
package com.evrinex.core.zaldetix.model

enum class TodoSortOrder(
    val key: String,
    val order: String,
    val configKey: String
) {
    /**
     * Entries can share a key and differ only in order, as NEWEST_FIRST and OLDEST_FIRST both use
     * order[created_at].
     */
    NEWEST_FIRST("order[created_at]", "desc", "newest_first"),
    OLDEST_FIRST("order[created_at]", "asc", "oldest_first"),
    EXPIRING_FIRST("order[expire_at]", "asc", "expiring_first"),
    UPCOMING_REMINDERS("order[remind_at]", "asc", "upcoming_reminders");

    companion object {
        // Case-insensitive lookup by config key; null when nothing matches.
        fun byConfigValue(configValue: String?): TodoSortOrder? {
            // A null configValue matches no entry.
            return entries.find { it.configKey.equals(configValue, ignoreCase = true) }
        }
    }
}
