/*
 * Declares how communities are loaded, joined and left: paged community lists, lookup of one
 * community by id, its tabs, participation status and discussion filters. Every method is blocking
 * in form (no suspend or callback), so callers choose the thread. Implementations are not shown
 * here.
 */
package com.evrinex.core.community.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.core.community.model.ParticipationStatus

/**
 * Every call returns an ExecutionResult instead of a bare value, so callers handle failure through
 * that wrapper.
 */
interface CommunitiesRepository {
    /**
     * page defaults to 0 here; the other paged methods require an explicit page.
     */
    fun getMyCommunities(page: Int = 0): ExecutionResult<List<Community>>

    fun getUsersCommunities(id: Long, page: Int): ExecutionResult<List<Community>>

    /**
     * Unlike getMyCommunities, this takes no page argument.
     */
    fun getAllMyCommunities(): ExecutionResult<List<Community>>

    fun getAvailableCommunities(page: Int): ExecutionResult<List<Community>>

    fun getFeaturedCommunities(page: Int): ExecutionResult<List<Community>>

    fun getCommunityById(communityId: Long): ExecutionResult<Community>

    /**
     * Joining and leaving both yield the resulting ParticipationStatus, not Unit.
     */
    fun joinToCommunity(communityId: Long): ExecutionResult<ParticipationStatus>

    fun leaveCommunity(communityId: Long): ExecutionResult<ParticipationStatus>

    fun getCommunityTabs(communityId: Long): ExecutionResult<List<CommunityTab>>

    /**
     * Takes a single Long and yields a single ParticipationStatus.
     */
    fun getParticipationStatuses(ids: Long): ExecutionResult<ParticipationStatus>

    fun getDiscussionCommunityFilters(): ExecutionResult<List<CommunityFilter>>
}
