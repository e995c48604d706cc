/*
 * Loads a list of FAQ entries for a group key from the repository on the IO dispatcher.
 */
package com.evrinex.core.faq.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.faq.repository.FAQRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFAQGroup(private val faqRepository: FAQRepository) {
    /**
     * The id here is a String, unlike the Long taken by GetFAQDetails.
     */
    suspend fun execute(faqId: String): ExecutionResult<List<FAQ>> {
        return withContext(Dispatchers.IO) {
            faqRepository.getFAQGroup(faqId)
        }
    }
}
