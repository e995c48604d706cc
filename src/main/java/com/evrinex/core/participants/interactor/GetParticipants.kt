/*
 * Loads one page of participants, optionally from a given url and narrowed by a name filter, by
 * delegating to the repository on the IO dispatcher.
 */
package com.evrinex.core.participants.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.model.Participants
import com.evrinex.core.participants.repository.ParticipantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParticipants(
    private val participantsRepository: ParticipantsRepository,
) {

    /**
     * A null url or nameFilter is passed to the repository as is.
     */
    suspend fun execute(
        url: String?,
        page: Int,
        nameFilter: String?,
    ): ExecutionResult<Participants> {
        return withContext(Dispatchers.IO) {
            participantsRepository.getParticipants(url, page, nameFilter)
        }
    }
}
