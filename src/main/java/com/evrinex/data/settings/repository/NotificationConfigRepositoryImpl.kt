/*
 * Serves notification preferences from the cache while a fresh entry exists, and otherwise from
 * the remote service. Each response from the service is written back into the cache.
 */
package com.evrinex.data.settings.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.settings.NotificationConfigRepository
import com.evrinex.core.settings.model.Preferences
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.settings.cache.NotificationConfigCache
import com.evrinex.data.settings.entity.toEntity

class NotificationConfigRepositoryImpl(
    private val service: EvrinexService,
    private val cache: NotificationConfigCache
) : NotificationConfigRepository {

    /**
     * Execute API call request and save result to cache
     *
     * @return [ExecutionResult] with [Preferences]
     */
    private fun performApiCall(): ExecutionResult<Preferences> {
        // The mapping lambda stores the raw response entity in the cache first, then converts it
        // to Preferences.
        return apiCall { service.getNotificationSettings() }.toResource {
            cache.put(it)
            it.toModel()
        }
    }

    override fun getNotificationConfig(): ExecutionResult<Preferences> {
        // A missing or expired entry goes to the network, and so does a live entry whose get()
        // returns null.
        return if (cache.isCached() && !cache.isExpired()) {
            val result = cache.get()
            val data = result?.toModel()
            data?.let {
                ExecutionResult.Success(it)
            } ?: performApiCall()
        } else performApiCall()
    }

    override fun updateNotificationConfig(preferences: Preferences): ExecutionResult<Preferences> {
        // The requested preferences are cached before the call is made. If the call fails, that
        // local entry stays in the cache.
        cache.put(preferences.toEntity())
        return apiCall { service.updateNotificationPreferences(preferences.toEntity()) }.toResource {
            cache.put(it)
            it.toModel()
        }
    }
}
