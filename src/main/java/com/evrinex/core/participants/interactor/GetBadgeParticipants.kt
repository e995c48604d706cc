/*
 * Fetches one page of participants linked to a badge by passing the badge id and page to the
 * repository on the IO dispatcher, and returns its result unchanged.
 */
package com.evrinex.core.participants.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.model.Participants
import com.evrinex.core.participants.repository.ParticipantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBadgeParticipants(
    private val repository: ParticipantsRepository,
) {
    suspend operator fun invoke(badgeId: Long, page: Int): ExecutionResult<Participants> {
        return withContext(Dispatchers.IO) {
            repository.getBadgeParticipants(badgeId, page)
        }
    }
}
