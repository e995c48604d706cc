/*
 * Each repository method sends one EnrollmentAPI request inside call, then uses toResource to turn
 * the response payload into a core model wrapped in ExecutionResult. Core inputs are converted
 * before sending, through toEntity for the invite body and toSortQueryMap for the sort order. List
 * endpoints unwrap hydraCollection. The only state held is the API service, so the methods can run
 * in any order.
 */
package com.evrinex.data.enrollment

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.CreateInviteLinkBody
import com.evrinex.core.enrollment.model.EnrollmentConfig
import com.evrinex.core.enrollment.model.EnrollmentModel
import com.evrinex.core.enrollment.model.EnrollmentPresenter
import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import com.evrinex.data.common.network.refactor.call
import com.evrinex.data.enrollment.entity.toEntity
import com.evrinex.data.enrollment.entity.toSortQueryMap
import com.evrinex.data.enrollment.remote.EnrollmentAPI

/**
 * Repository impl responsible for making requests to server regarding enrollments.
 *
 * @property apiService [EnrollmentAPI] for making requests.
 */
internal class EnrollmentRepositoryImpl(private val apiService: EnrollmentAPI) :
    EnrollmentRepository {
    override suspend fun deleteLink(linkId: String): ExecutionResult<Unit> =
        // A 204 has no body, so the success holds null (see handleResponse): the lambda takes it as nullable.
        call { apiService.deleteLink(linkId) }.toResource { _: Unit? -> Unit }

    /**
     * The core body is converted to its network entity before sending, and the returned link is
     * mapped back to the core InviteLink.
     */
    override suspend fun generateInviteLink(createInviteLinkBody: CreateInviteLinkBody): ExecutionResult<InviteLink> =
        call { apiService.generateInviteLink(createInviteLinkBody.toEntity()) }.toResource { it.toModel() }

    override suspend fun getConfiguration(): ExecutionResult<EnrollmentConfig> =
        call { apiService.getConfig() }.toResource { it.toModel() }

    /**
     * Every item in hydraCollection is mapped in order, so an empty collection gives an empty list
     * rather than a failure.
     */
    override suspend fun getEnrollments(sortOrder: EnrollmentSortOrder): ExecutionResult<List<EnrollmentModel>> =
        call { apiService.getEnrollments(sortOrder.toSortQueryMap()) }.toResource { response -> response.hydraCollection.map { it.toModel() } }

    override suspend fun getPresenters(query: String): ExecutionResult<List<EnrollmentPresenter>> =
        call { apiService.getPresenters(query) }.toResource { response -> response.hydraCollection.map { it.toModel() } }

    /**
     * The server's response describes the link, which is mapped back so callers get its updated
     * state.
     */
    override suspend fun markLinkAsSend(linkId: String): ExecutionResult<InviteLink> =
        call { apiService.markLinkAsSent(linkId) }.toResource { it.toModel() }
}
