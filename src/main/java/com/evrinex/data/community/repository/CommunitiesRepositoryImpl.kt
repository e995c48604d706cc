/*
 * Wraps each EvrinexService request in apiCall and turns the response into an ExecutionResult of
 * domain models via toResource. List endpoints unwrap hydraCollection and map every entry.
 * Single-object endpoints map the response body directly. Apart from the injected service the
 * class holds no fields, so no call depends on another having run first.
 */
package com.evrinex.data.community.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.core.community.model.ParticipationStatus
import com.evrinex.core.community.repository.CommunitiesRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class CommunitiesRepositoryImpl(
    private val service: EvrinexService
) : CommunitiesRepository {

    override fun getAllMyCommunities(): ExecutionResult<List<Community>> =
        apiCall {
            service.getAllMyCommunities()
        }.toResource { it.hydraCollection.map { it.toModel() } }

    /**
     * The page number goes to the service unchanged, and each call returns only that page's
     * communities. The featured, my and user community lists below page the same way.
     */
    override fun getAvailableCommunities(currentPage: Int): ExecutionResult<List<Community>> =
        apiCall {
            service.getAvailableCommunities(currentPage)
        }.toResource { it.hydraCollection.map { it.toModel() } }

    override fun getCommunityById(communityId: Long): ExecutionResult<Community> =
        apiCall {
            service.getCommunityById(communityId)
        }.toResource { it.toModel() }

    override fun getCommunityTabs(communityId: Long): ExecutionResult<List<CommunityTab>> =
        apiCall {
            service.getCommunityTabs(communityId)
        }.toResource {
            // Here hydraCollection is a list of lists, which flatten merges before mapping, so
            // [[a, b], [c]] becomes [a, b, c]. Each mapped tab then gets its communityId set to
            // the requested id, so every tab from one call carries the same id.
            it.hydraCollection.flatten().map { tab -> tab.toModel().also { t -> t.communityId = communityId } }
        }

    override fun getDiscussionCommunityFilters(): ExecutionResult<List<CommunityFilter>> =
        apiCall {
            // Filter entries go through toCommunityFilter rather than toModel, producing
            // CommunityFilter items instead of Community.
            service.getDiscussionCommunityFilters()
        }.toResource { it.hydraCollection.map { it.toCommunityFilter() } }

    override fun getFeaturedCommunities(currentPage: Int): ExecutionResult<List<Community>> =
        apiCall {
            service.getFeaturedCommunities(currentPage)
        }.toResource { it.hydraCollection.map { it.toModel() } }

    override fun getMyCommunities(currentPage: Int): ExecutionResult<List<Community>> =
        apiCall {
            service.getMyCommunities(currentPage)
        }.toResource { it.hydraCollection.map { it.toModel() } }

    override fun getParticipationStatuses(communityId: Long): ExecutionResult<ParticipationStatus> =
        apiCall {
            service.getParticipationStatuses(communityId)
        }.toResource { it.toModel() }

    override fun getUsersCommunities(userId: Long, currentPage: Int): ExecutionResult<List<Community>> =
        apiCall {
            service.getUsersCommunities(userId, currentPage)
        }.toResource { it.hydraCollection.map { it.toModel() } }

    /**
     * Joining and leaving both return the ParticipationStatus mapped from the service's reply, not
     * a locally computed value.
     */
    override fun joinToCommunity(communityId: Long): ExecutionResult<ParticipationStatus> =
        apiCall {
            service.joinToCommunity(communityId)
        }.toResource { it.toModel() }

    override fun leaveCommunity(communityId: Long): ExecutionResult<ParticipationStatus> =
        apiCall {
            service.leaveCommunity(communityId)
        }.toResource { it.toModel() }

}
