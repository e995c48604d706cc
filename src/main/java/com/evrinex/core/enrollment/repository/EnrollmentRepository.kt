/*
 * Declares the enrollment data operations: listing enrollments in a chosen sort order, fetching
 * one enrollment's presenters and the configuration, and creating, marking as sent and deleting
 * invite links. Each result is wrapped in ExecutionResult.
 */
package com.evrinex.core.enrollment.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.CreateInviteLinkBody
import com.evrinex.core.enrollment.model.EnrollmentConfig
import com.evrinex.core.enrollment.model.EnrollmentModel
import com.evrinex.core.enrollment.model.EnrollmentPresenter
import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.core.enrollment.model.InviteLink

/**
 * Every method is a suspend function.
 */
interface EnrollmentRepository {
    /**
     * The List is read-only, so callers may only read from it.
     */
    suspend fun getEnrollments(enrollmentSortOrder: EnrollmentSortOrder): ExecutionResult<List<EnrollmentModel>>
    suspend fun getPresenters(enrollmentId: String): ExecutionResult<List<EnrollmentPresenter>>
    suspend fun getConfiguration(): ExecutionResult<EnrollmentConfig>
    suspend fun generateInviteLink(createInviteLinkBody: CreateInviteLinkBody): ExecutionResult<InviteLink>
    /**
     * Both this and deleteLink take the link's channel code. Marking yields an InviteLink, while
     * deleting yields only Unit.
     */
    suspend fun markLinkAsSend(channelCode: String): ExecutionResult<InviteLink>
    suspend fun deleteLink(channelCode: String): ExecutionResult<Unit>
}
