/*
 * Declares two lookups that yield the same ReportTabs result, keyed either by report id or by
 * report slug, both passed as strings.
 */
package com.evrinex.core.report.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.report.model.ReportTabs;

public interface ReportsRepository {

    public ExecutionResult<ReportTabs> getReportTabsById(
            String reportId
    );

    public ExecutionResult<ReportTabs> getReportTabsBySlug(
            String reportSlug
    );
}
