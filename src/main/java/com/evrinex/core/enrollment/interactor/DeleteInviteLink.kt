/*
 * Deletes an invite link by id through the enrollment repository, moving the call onto the IO
 * dispatcher.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteInviteLink constructor(private val enrollmentRepository: EnrollmentRepository) {
    /**
     * Not an operator, so callers write invoke(linkId) explicitly.
     */
    suspend fun invoke(linkId: String): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            enrollmentRepository.deleteLink(linkId)
        }
    }
}
