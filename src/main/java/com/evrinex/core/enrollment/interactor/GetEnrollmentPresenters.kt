/*
 * Looks up presenters for a query string on the IO dispatcher; the return type is whatever the
 * repository returns.
 */
package com.evrinex.core.enrollment.interactor

import com.evrinex.core.enrollment.repository.EnrollmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEnrollmentPresenters(private val enrollmentRepository: EnrollmentRepository) {
    suspend fun invoke(query: String) =
        withContext(Dispatchers.IO) { enrollmentRepository.getPresenters(query) }
}
