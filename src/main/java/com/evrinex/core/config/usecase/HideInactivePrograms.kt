/*
 * Stores whether inactive programs should be hidden by writing the flag as one configuration
 * parameter, keyed HIDE_INACTIVE_PROGRAMS. The write goes through the repository on the IO
 * dispatcher, and the repository's result is returned.
 */
package com.evrinex.core.config.usecase

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.signup.model.ConfigParametersBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideInactivePrograms(private val repository: ConfigurationRepository) {
    suspend operator fun invoke(hideInactive: Boolean): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        repository.updateSingleConfigParam(
            ConfigParametersBody.Key.HIDE_INACTIVE_PROGRAMS,
            hideInactive
        )
    }
}
