/*
 * Saves the chosen to-do sort order as a single configuration parameter under the to-do filter
 * key, running the call on the IO dispatcher.
 */
package com.evrinex.core.signup.iteractor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.zaldetix.model.TodoSortOrder
import com.evrinex.core.signup.model.ConfigParametersBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateToDoSortOrder(private val configurationRepository: ConfigurationRepository) {

    suspend operator fun invoke(order: TodoSortOrder): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            // The order's configKey, not the order object itself, is stored as the parameter
            // value.
            configurationRepository.updateSingleConfigParam(ConfigParametersBody.Key.TO_DO_FILTER, order.configKey)
        }
    }
}
