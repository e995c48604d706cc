/*
 * Stores the user's email consent choice as a single configuration parameter under the
 * email-consent key, running the call on the IO dispatcher.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.signup.model.ConfigParametersBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectEmailConsent(private val configurationRepository: ConfigurationRepository) {
    /**
     * The repository's result is returned as is, with no mapping or retry here.
     */
    suspend operator fun invoke(isAgreed: Boolean): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        return@withContext configurationRepository.updateSingleConfigParam(
            ConfigParametersBody.Key.EMAIL_CONSENT,
            isAgreed
        )
    }
}
