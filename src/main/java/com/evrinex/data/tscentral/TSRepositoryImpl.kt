/*
 * Implements TSRepository by wrapping the EvrinexService reset-flag request in apiCall and using
 * toResource to turn the returned entity into a Boolean through its toModel.
 */
package com.evrinex.data.tscentral

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.tscentral.TSRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class TSRepositoryImpl(
    private val service: EvrinexService
) : TSRepository {

    override fun requiresReset(): ExecutionResult<Boolean> = apiCall {
        service.getRequiresReset()
    }.toResource { entity ->
        entity.toModel()
    }
}
