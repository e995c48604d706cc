/*
 * Loads the FAQ entries matching a slug from the repository, switching to the IO dispatcher for
 * the call.
 */
package com.evrinex.core.faq.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.faq.repository.FAQRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFAQSlug(private val faqRepository: FAQRepository) {
    suspend fun execute(slug: String): ExecutionResult<List<FAQ>> {
        // The result is passed through unchanged.
        return withContext(Dispatchers.IO) {
            faqRepository.getSlugFAQ(slug)
        }
    }
}
