/*
 * Declares FAQ lookups by numeric id or by slug, plus a sorted listing that returns a
 * PaginationListResponse instead of a plain List.
 */
package com.evrinex.core.faq.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.common.usecase.PaginationListResponse;
import com.evrinex.core.faq.model.FAQ;

import java.util.List;

public interface FAQRepository {
    ExecutionResult<FAQ> getFAQDetails(long id);
    ExecutionResult<List<FAQ>> getFAQGroup(String slug);
    ExecutionResult<List<FAQ>> getSlugFAQ(String slug);
    ExecutionResult<PaginationListResponse<FAQ>> getFAQ(int sortByEnum);
}
