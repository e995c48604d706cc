/*
 * Fetches the list of configuration parameters by running the synchronous repository call on the
 * IO dispatcher, so that callers on the main thread are not blocked.
 */
package com.evrinex.core.config.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.model.ConfigurationParam
import com.evrinex.core.config.repository.ConfigurationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetConfigurationParams(private val repository: ConfigurationRepository) {

    suspend operator fun invoke(): ExecutionResult<List<ConfigurationParam>> = withContext(Dispatchers.IO) {
        repository.getConfigurationParams()
    }
}
