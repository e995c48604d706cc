package com.evrinex.core.submissions;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.submissions.model.Submission;
import com.evrinex.core.submissions.model.SubmissionDetails;

import java.util.List;

/**
 * SubmissionsRepository is the contract for handling retrieval of user's submissions.
 *
 * @see SubmissionDetails
 * @see Submission
 */
public interface SubmissionsRepository {

    /**
     * The size limits the returned page; unit names, sort field and order are forwarded as
     * filters.
     */
    ExecutionResult<List<Submission>> getSubmissions(long userId, long projectId, int size, List<String> units, String sortBy, String sortOrder);
    /**
     * Looks up details by a unit result id, not by submission or user id.
     */
    ExecutionResult<SubmissionDetails> getSubmissionDetails(long taskUnitResultId);
}
