/*
 * Fetches the configuration and the list of configuration parameters through the service, each
 * call wrapped by apiCall and converted by toResource. A fetched configuration is stored in
 * ConfigurationCache. Parameters are kept in an in-memory list that serves later reads and is
 * patched or cleared when a single parameter is updated.
 */
package com.evrinex.data.config.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.ConfigurationParam
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.signup.model.ConfigParametersBody
import com.evrinex.core.signup.model.toKeyString
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.config.cache.ConfigurationCache
import com.evrinex.data.signup.model.ConfigParameterEntity
import com.evrinex.data.signup.model.toEntity

class ConfigurationRepositoryImpl(
    private val configurationCache: ConfigurationCache,
    private val service: EvrinexService
) : ConfigurationRepository {

    /**
     * Filled only by getConfigurationParams, and an empty list makes the next read go to the
     * service.
     */
    private val configParamsCache = mutableListOf<ConfigParameterEntity>()

    private fun performApiCall(locale: String) = apiCall {
        service.getConfiguration(locale)
    }.toResource {
        configurationCache.put(it)
        it.toModel()
    }

    /**
     * forceRefresh is not used, so every call reaches the service and rewrites the cache on
     * success.
     */
    override fun getConfiguration(locale: String, forceRefresh: Boolean): ExecutionResult<Configuration> {
        return performApiCall(locale)
    }

    override fun getConfigurationParams(): ExecutionResult<List<ConfigurationParam>> {
        return if (configParamsCache.isEmpty()) {
            apiCall {
                service.getConfigParameters()
            }.toResource {
                val configParams = it.hydraCollection
                // Clearing first leaves the list holding only this response's entries.
                configParamsCache.clear()
                configParamsCache.addAll(configParams)
                return@toResource configParams.map { entity -> entity.toModel() }
            }
        } else {
            ExecutionResult.Success(configParamsCache.map { it.toModel() })
        }
    }

    override fun updateSingleConfigParam(
        key: ConfigParametersBody.Key,
        value: Any?
    ): ExecutionResult<Unit> {
        return apiCall {
            // The local list is changed before the request is sent. A known key has its entry
            // replaced with the new value. An unknown key empties the list so the next
            // getConfigurationParams reloads everything.
            val index = configParamsCache.indexOfFirst { it.key == key.toKeyString() }
            if (index >= 0) {
                configParamsCache[index] = configParamsCache[index].copy(key.toKeyString(), value)
            } else {
                configParamsCache.clear()
            }
            service.updateConfigParameters(ConfigParametersBody(key, value).toEntity())
        }.toResource { _: Unit? -> }
    }
}
