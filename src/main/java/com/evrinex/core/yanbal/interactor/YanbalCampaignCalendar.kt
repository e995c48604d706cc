package com.evrinex.core.yanbal.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.yanbal.repository.YanbalRepository
import kotlinx.coroutines.withContext
import mj.a1_2

/**
 * Use case that loads the campaign calendar from the repository on the dispatcher returned by
 * a1_2.b().
 */
class YanbalCampaignCalendar(private val repo: YanbalRepository) {
    suspend operator fun invoke(): ExecutionResult<com.evrinex.core.yanbal.model.YanbalCampaignCalendar> =
        withContext(a1_2.b()) {
            repo.getCampaignCalendar()
        }
}
