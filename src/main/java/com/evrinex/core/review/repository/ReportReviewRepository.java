/*
 * Declares paging through ReportReview items and approving or rejecting a report. Both decisions
 * are addressed by a link string and answer with a UnitResult.
 */
package com.evrinex.core.review.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.review.model.ReportReview;
import com.evrinex.core.task.model.config.UnitResult;

import java.util.List;

public interface ReportReviewRepository {

    public ExecutionResult<List<ReportReview>> getReportReviews(
            int reportsPage
    );

    public ExecutionResult<UnitResult> approveReport(
            String link
    );

    /**
     * Takes a message alongside the link, which approveReport does not accept.
     */
    public ExecutionResult<UnitResult> rejectReport(
            String link,
            String message
    );
}
