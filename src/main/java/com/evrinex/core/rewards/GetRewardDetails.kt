/*
 * Use case that fetches one reward's details by uuid and user id on Dispatchers.IO. It returns the
 * repository's ExecutionResult unchanged.
 */
package com.evrinex.core.rewards

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.widget.model.RewardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRewardDetails(
    private val repository: RewardsRepository,
) {
    suspend operator fun invoke(
        uuid: String,
        userId: Long,
    ): ExecutionResult<RewardItem> = withContext(Dispatchers.IO) {
        repository.getRewardDetails(uuid, userId)
    }
}
