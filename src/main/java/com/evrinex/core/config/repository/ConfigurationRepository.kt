/*
 * Declares the configuration data source behind the use cases: it fetches the configuration, lists
 * parameters and writes one parameter by key.
 */
package com.evrinex.core.config.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.ConfigurationParam
import com.evrinex.core.signup.model.ConfigParametersBody

interface ConfigurationRepository {
    /**
     * reload defaults to false when callers omit it.
     */
    fun getConfiguration(locale: String, reload: Boolean = false): ExecutionResult<Configuration>

    fun getConfigurationParams(): ExecutionResult<List<ConfigurationParam>>

    fun updateSingleConfigParam(key: ConfigParametersBody.Key, value: Any?): ExecutionResult<Unit>

}
