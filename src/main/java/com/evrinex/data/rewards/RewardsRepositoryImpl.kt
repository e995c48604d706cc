/*
 * Fetches one reward's details through the service and converts the returned RewardItemEntity into
 * a domain RewardItem wrapped in an ExecutionResult.
 */
package com.evrinex.data.rewards

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.rewards.RewardsRepository
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.widget.entity.RewardItemEntity

class RewardsRepositoryImpl constructor(
    private val service: EvrinexService
) : RewardsRepository {

    override fun getRewardDetails(uuid: String, id: Long): ExecutionResult<RewardItem> {
        // apiCall wraps the service request, and toResource maps the RewardItemEntity body with
        // its toModel.
        return apiCall { service.getRewardDetails(uuid, id) }.toResource { it: RewardItemEntity -> it.toModel() }
    }
}
