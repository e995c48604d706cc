/*
 * Loads a single FAQ by its numeric id from the repository on the IO dispatcher.
 */
package com.evrinex.core.faq.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.faq.repository.FAQRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFAQDetails(private val faqRepository: FAQRepository) {

    suspend fun execute(faqId: Long): ExecutionResult<FAQ> {
        // The caller resumes with the repository's result unchanged.
        return withContext(Dispatchers.IO) {
            faqRepository.getFAQDetails(faqId)
        }
    }
}
