/*
 * Reads one community's participation status, delegating to the repository's
 * getParticipationStatuses on the IO dispatcher.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.ParticipationStatus
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCommunityParticipationStatus(
    private val repository: CommunitiesRepository
) {
    /**
     * The repository's result is handed back unchanged, typed as a single ParticipationStatus for
     * the given community id.
     */
    suspend operator fun invoke(communityId: Long): ExecutionResult<ParticipationStatus> =
        withContext(Dispatchers.IO) { repository.getParticipationStatuses(communityId) }
}
