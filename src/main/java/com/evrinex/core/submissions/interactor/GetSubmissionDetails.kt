/*
 * Looks up one submission's details by id and returns the repository's ExecutionResult as is.
 */
package com.evrinex.core.submissions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.submissions.model.SubmissionDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSubmissionDetails(
    private val repository: SubmissionsRepository
) {

    /**
     * Switching to Dispatchers.IO keeps the repository call off the caller's thread, and the
     * caller suspends until it returns.
     */
    suspend operator fun invoke(submissionId: Long): ExecutionResult<SubmissionDetails> = withContext(Dispatchers.IO) {
        repository.getSubmissionDetails(submissionId)
    }
}
