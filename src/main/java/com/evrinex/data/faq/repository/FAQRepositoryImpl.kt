/*
 * Serves FAQ lookups by wrapping each service call in apiCall and converting the response entities
 * to core FAQ models through toResource. Paged results also carry the next page link, while group
 * and slug lookups return only the collection as a list.
 */
package com.evrinex.data.faq.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.common.usecase.PaginationListResponse
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.faq.repository.FAQRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

public class FAQRepositoryImpl(private val service: EvrinexService) : FAQRepository {
    override fun getFAQ(page: Int): ExecutionResult<PaginationListResponse<FAQ>> {
        // The list comes from hydraCollection; nextUrl is null when either pagination or its
        // nextPage is absent.
        return apiCall { service.getFAQ(page) }.toResource {
            PaginationListResponse(
                list = it.hydraCollection.map { entity -> entity.toModel() },
                nextUrl = it.pagination?.nextPage,
            )
        }
    }

    override fun getFAQDetails(id: Long): ExecutionResult<FAQ> {
        // Returns one FAQ with its children already converted.
        return apiCall { service.getFAQById(id) }.toResource { it.toModel() }
    }

    override fun getFAQGroup(faqId: String): ExecutionResult<List<FAQ>> {
        return apiCall { service.getFAQGroup(faqId) }.toResource { it.hydraCollection.map { entity -> entity.toModel() } }
    }

    override fun getSlugFAQ(slug: String): ExecutionResult<List<FAQ>> {
        return apiCall { service.getFAQBySlug(slug) }.toResource { it.hydraCollection.map { entity -> entity.toModel() } }
    }
}
