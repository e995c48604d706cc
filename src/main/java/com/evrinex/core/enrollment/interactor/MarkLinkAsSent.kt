/*
 * Marks an invite link as sent by id through the repository's markLinkAsSend, on the IO
 * dispatcher.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkLinkAsSent(private val enrollmentRepository: EnrollmentRepository) {
    /**
     * Not an operator, so invoke is called by name; the repository's ExecutionResult<InviteLink>
     * passes through.
     */
    suspend fun invoke(linkId: String): ExecutionResult<InviteLink> {
        return withContext(Dispatchers.IO) {
            enrollmentRepository.markLinkAsSend(linkId)
        }
    }
}
