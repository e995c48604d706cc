/*
 * Fetches pages of participant profiles from the service, either for a badge or from a given URL
 * with an optional filter, and turns each successful response into a Participants model.
 */
package com.evrinex.data.participants

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.model.Participants
import com.evrinex.core.participants.repository.ParticipantsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class ParticipantsRepositoryImpl(private val evrinexService: EvrinexService) :
    ParticipantsRepository {

    /**
     * Both methods build the same result: every profile in hydraCollection is mapped to its model
     * and paired with totalItemsCount, so callers know the full count beyond this page.
     */
    override fun getBadgeParticipants(badgeId: Long, page: Int): ExecutionResult<Participants> =
        apiCall {
            evrinexService.getBadgeParticipants(badgeId, page)
        }.toResource(transformSuccess = {
            Participants(
                it.hydraCollection.map { profileEntity -> profileEntity.toModel() },
                it.totalItemsCount
            )
        })

    override fun getParticipants(url: String, page: Int, filter: String?): ExecutionResult<Participants> =
        apiCall {
            evrinexService.getParticipants(url, page, filter)
        }.toResource(transformSuccess = {
            Participants(
                it.hydraCollection.map { profileEntity -> profileEntity.toModel() },
                it.totalItemsCount
            )
        })
}
