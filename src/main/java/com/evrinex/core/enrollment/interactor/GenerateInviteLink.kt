/*
 * Creates an invite link from a request body through the enrollment repository, with the work
 * shifted to the IO dispatcher.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.CreateInviteLinkBody
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateInviteLink(private val enrollmentRepository: EnrollmentRepository) {
    /**
     * Declared operator, so an instance is callable like a function; the repository's
     * ExecutionResult is returned unchanged.
     */
    suspend operator fun invoke(body: CreateInviteLinkBody): ExecutionResult<InviteLink> {
        return withContext(Dispatchers.IO) {
            enrollmentRepository.generateInviteLink(body)
        }
    }
}
