/*
 * Loads the enrollment configuration for invite links from the repository, running the call on the
 * IO dispatcher.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.EnrollmentConfig
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetInviteLinkConfig(private val enrollmentRepository: EnrollmentRepository) {
    /**
     * Takes no arguments; as an operator, an instance is called with empty parentheses.
     */
    suspend operator fun invoke(): ExecutionResult<EnrollmentConfig> {
        return withContext(Dispatchers.IO) {
            enrollmentRepository.getConfiguration()
        }
    }
}
