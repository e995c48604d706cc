/*
 * Loads one page of a user's submissions for a program, passing every argument unchanged to the
 * repository on the IO dispatcher.
 */
package com.evrinex.core.submissions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.submissions.model.Submission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSubmissions(
    private val repository: SubmissionsRepository
) {

    /**
     * The status and date arguments default to null, and how null and the date strings are read is
     * up to the repository.
     */
    suspend operator fun invoke(
        userId: Long,
        programId: Long,
        page: Int,
        statuses: List<String>? = null,
        dateFrom: String? = null,
        dateTo: String? = null
    ): ExecutionResult<List<Submission>> = withContext(Dispatchers.IO) {
        repository.getSubmissions(userId, programId, page, statuses, dateFrom, dateTo)
    }
}
