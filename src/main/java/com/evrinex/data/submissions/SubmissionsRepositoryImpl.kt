/*
 * Implements the submissions repository over the service: each call goes through apiCall and
 * toResource, giving an ExecutionResult of domain models built by the entities' toModel methods.
 */
package com.evrinex.data.submissions

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.submissions.model.SubmissionDetails
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class SubmissionsRepositoryImpl(
    private val service: EvrinexService,
) : SubmissionsRepository {

    override fun getSubmissionDetails(submissionId: Long): ExecutionResult<SubmissionDetails> =
        apiCall { service.getSubmissionDetails(submissionId) }
            .toResource { it.toModel() }

    override fun getSubmissions(
        scheduleId: Long,
        taskId: Long,
        page: Int,
        filters: List<String>?,
        search: String?,
        sorting: String?,
    ): ExecutionResult<List<Submission>> {

        // Only the hydraCollection items of the paged response are mapped. Page, filters, search
        // and sorting are passed to the service as given, nulls included.
        return apiCall { service.getSubmissions(scheduleId, taskId, page, filters, search, sorting) }
            .toResource { collection -> collection.hydraCollection.map(SubmissionEntity::toModel) }
    }
}
