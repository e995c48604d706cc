/*
 * Fetches dashboard attributes and user lists for a widget through the service. Each call is
 * wrapped by apiCall and turned by toResource into a list of models mapped from the response's
 * hydraCollection. Nothing is cached here, so every call reaches the service.
 */
package com.evrinex.data.dashboard

import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class DashboardRepositoryImpl(
    private val service: EvrinexService
) : DashboardRepository {

    /**
     * widgetId and userId are passed as raw Longs. Units and bounds are whatever the service
     * expects.
     */
    override fun getDashboardAttributes(
        widgetId: Long,
        userId: Long,
        overviewId: String
    ) = apiCall {
        // An empty hydraCollection maps to an empty list.
        service.getDashboardAttributes(
            widgetId = widgetId,
            userId = userId,
            overviewId = overviewId
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }

    /**
     * page and itemsPerPage go straight to the service without checks, so base and limits follow the
     * server.
     */
    override fun getDashboardUsers(
        widgetId: Long,
        userId: Long,
        overviewId: String,
        searchQuery: String,
        itemsPerPage: Int,
        page: Int
    ) = apiCall {
        // searchQuery is sent as query and itemsPerPage as itemPerPage, the names the service
        // takes.
        service.getDashboardUsers(
            widgetId = widgetId,
            userId = userId,
            overviewId = overviewId,
            query = searchQuery,
            itemPerPage = itemsPerPage,
            page = page
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }

    /**
     * Uses the same query and paging handling as getDashboardUsers, but narrows the users by
     * attributeId instead of overviewId.
     */
    override fun getDashboardUsersByAttribute(
        widgetId: Long,
        userId: Long,
        attributeId: String,
        searchQuery: String,
        itemsPerPage: Int,
        page: Int
    ) = apiCall {
        service.getDashboardUsersByAttribute(
            widgetId = widgetId,
            userId = userId,
            attributeId = attributeId,
            query = searchQuery,
            itemPerPage = itemsPerPage,
            page = page
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }
}
