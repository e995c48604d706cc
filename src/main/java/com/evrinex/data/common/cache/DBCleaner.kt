/*
 * Clears locally stored user data at three scopes: everything on logout, derived caches on a
 * profile update, and single caches on demand. Table rows are removed through the database that
 * DBManager exposes. Caches and managers are reached through Koin lookups that resolve lazily. On
 * logout the table deletes run before the profile and user caches are cleaned, and both steps are
 * skipped when no writable database is available.
 */
package com.evrinex.data.common.cache

import com.evrinex.data.badge.cache.BadgesCache
import com.evrinex.data.navigation.cache.NavigationCache
import com.evrinex.data.profile.ProfileCache
import com.evrinex.data.program.cache.BraraNiaCache
import com.evrinex.data.settings.manager.NotificationsConfigManager
import com.evrinex.data.tag.manager.TagManager
import com.evrinex.data.user.cache.RWUserCache
import org.koin.core.component.KoinComponent

class DBCleaner(private val dbManager: DBManager) : KoinComponent {
    /**
     * Caches cleared by this class
     * */
    private val badgeCache by lazy { getKoin().get<BadgesCache>() }
    /**
     * Like the other lookups, this resolves on first use, so creating DBCleaner does not need
     * these dependencies to be registered in Koin yet.
     */
    private val tagManager by lazy { getKoin().get<TagManager>() }
    private val braraNiaCache by lazy { getKoin().get<BraraNiaCache>() }
    private val profileCache by lazy { getKoin().get<ProfileCache>() }
    private val navigationCache by lazy { getKoin().get<NavigationCache>() }
    private val notificationsConfigManager by lazy { getKoin().get<NotificationsConfigManager>() }
    private val rwUserCache by lazy { getKoin().get<RWUserCache>() }

    /**
     * Clear all caches instantly on logout; nothing is cleared when no database is available
     * */
    fun clearOnLogout() {
        // Each delete passes no where clause and no arguments, so it targets every row of its
        // table. The let block ends with a delete result, so the elvis return fires only when
        // writableDatabase is null, and the caches below are then left untouched.
        dbManager.writableDatabase?.let {
            /**
             * Community
             * */
            it.delete("my_communities_data", null, null)
            /**
             * Tag filters
             * */
            it.delete("tags", null, null)
            /**
             * Connected sources
             * */
            it.delete("social_identities", null, null)
            it.delete("user_task_data", null, null)
            it.delete("task_programs", null, null)
            it.delete("data_attributes", null, null)
            /**
             * Notification config
             * */
            it.delete("notification_config", null, null)
            /**
             * Badges
             * */
            it.delete("badges", null, null)
            it.delete("badge_widgets", null, null)
            it.delete("notification_center_types", null, null)
            /**
             * Navigational items
             * */
            it.delete("navigation_items_table", null, null)
            /**
             * Metric
             * */
            it.delete("metrics_table", null, null)
            /**
             * Contact us
             * */
            it.delete("contact_us", null, null)
        } ?: return
        profileCache.cleanAll()
        rwUserCache.cleanAll()
    }

    /**
     * Clear cache for profile update
     * */
    fun clearOnProfileUpdate() {
        tagManager.clearCache()
        braraNiaCache.cleanAll()
        notificationsConfigManager.clearCache()
        navigationCache.cleanAll()
    }

    /**
     * Delegates to the badge cache for the given user id and does not touch the tables that are
     * cleared on logout.
     */
    fun clearBadgeCache(userId: Long) {
        badgeCache.clear(userId)
    }

    fun clearProfile() {
        profileCache.cleanAll()
    }
}
