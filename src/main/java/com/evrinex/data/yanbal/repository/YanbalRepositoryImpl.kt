/*
 * Fetches the Yanbal campaign calendar from EvrinexService, runs the call through apiCall and maps
 * the response to the core YanbalCampaignCalendar model with toModel inside toResource.
 */
package com.evrinex.data.yanbal.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.yanbal.model.YanbalCampaignCalendar
import com.evrinex.core.yanbal.repository.YanbalRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class YanbalRepositoryImpl(
    private val service: EvrinexService,
) : YanbalRepository {

    override fun getCampaignCalendar(): ExecutionResult<YanbalCampaignCalendar> {
        return apiCall {
            service.getYanbalCampaignCalendar()
        }.toResource { it.toModel() }
    }
}
