package com.evrinex.core.yanbal.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.yanbal.repository.YanbalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case that loads the campaign calendar from the repository on the IO dispatcher.
 */
class YanbalCampaignCalendar(private val repo: YanbalRepository) {
    suspend operator fun invoke(): ExecutionResult<com.evrinex.core.yanbal.model.YanbalCampaignCalendar> =
        withContext(Dispatchers.IO) {
            repo.getCampaignCalendar()
        }
}
