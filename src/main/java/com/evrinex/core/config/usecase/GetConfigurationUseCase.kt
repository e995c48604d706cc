/*
 * Loads the configuration by running the synchronous repository call on the IO dispatcher and
 * returns its result unchanged.
 */
package com.evrinex.core.config.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.repository.ConfigurationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetConfigurationUseCase(private val configurationRepository: ConfigurationRepository) {

    /**
     * locale defaults to "en" when the caller passes none.
     */
    suspend fun execute(locale: String = "en", reload: Boolean = false): ExecutionResult<Configuration> =
        withContext(Dispatchers.IO) {
            configurationRepository.getConfiguration(locale, reload)
        }


}
