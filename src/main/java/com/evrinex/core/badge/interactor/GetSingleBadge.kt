/*
 * Loads one badge of a user by its id from BadgeRepository on the IO dispatcher and returns the
 * repository's result unchanged.
 */
package com.evrinex.core.badge.interactor

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.badge.repository.BadgeRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSingleBadge(private val badgeRepository: BadgeRepository) {
    /**
     * The BadgeItem inside the result may be null.
     */
    suspend fun execute(userId: Long, badgeId: Long): ExecutionResult<BadgeItem?> =
        withContext(Dispatchers.IO) {
            badgeRepository.getSingleBadge(userId, badgeId)
        }
}
