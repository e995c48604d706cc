/*
 * Loads one page of FAQ entries from the repository, running the lookup on the IO dispatcher.
 */
package com.evrinex.core.faq.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.common.usecase.PaginationListResponse
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.faq.repository.FAQRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFAQ(private val faqRepository: FAQRepository) {
    suspend fun execute(page: Int): ExecutionResult<PaginationListResponse<FAQ>> {
        // The repository's result is returned unchanged, with no mapping or paging logic here.
        return withContext(Dispatchers.IO) {
            faqRepository.getFAQ(page)
        }
    }
}
