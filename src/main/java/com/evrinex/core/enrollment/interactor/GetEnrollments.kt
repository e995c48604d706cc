/*
 * Fetches enrollments in the given sort order from the repository on the IO dispatcher.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEnrollments(private val enrollmentRepository: EnrollmentRepository) {
    /**
     * Operator invoke whose inferred return type matches the repository call.
     */
    suspend operator fun invoke(order: EnrollmentSortOrder) = withContext(Dispatchers.IO) {
        enrollmentRepository.getEnrollments(order)
    }
}
