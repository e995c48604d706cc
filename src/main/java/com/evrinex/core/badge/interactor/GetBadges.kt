/*
 * Loads a user's badge list from BadgeRepository on the IO dispatcher and returns the repository's
 * ExecutionResult unchanged.
 */
package com.evrinex.core.badge.interactor

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.badge.repository.BadgeRepository
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBadges(private val badgeRepository: BadgeRepository) {
    /**
     * userId is passed to the repository without any check.
     */
    suspend fun execute(userId: Long): ExecutionResult<List<BadgeItem>> =
        withContext(Dispatchers.IO) {
            badgeRepository.getBadges(userId)
        }
}
