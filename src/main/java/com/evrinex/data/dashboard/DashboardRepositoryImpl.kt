package com.evrinex.data.dashboard

import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class DashboardRepositoryImpl(
    private val service: EvrinexService
) : DashboardRepository {

    /**
     * fromDate and toDate are passed as raw Longs. Units and bounds are whatever the service
     * expects.
     */
    override fun getDashboardAttributes(
        fromDate: Long,
        toDate: Long,
        overviewId: String
    ) = apiCall {
        service.getDashboardAttributes(
            fromDate = fromDate,
            toDate = toDate,
            overviewId = overviewId
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }

    /**
     * page and pageSize go straight to the service without checks, so base and limits follow the
     * server.
     */
    override fun getDashboardUsers(
        fromDate: Long,
        toDate: Long,
        overviewId: String,
        searchQuery: String,
        page: Int,
        pageSize: Int
    ) = apiCall {
        service.getDashboardUsers(
            fromDate = fromDate,
            toDate = toDate,
            overviewId = overviewId,
            query = searchQuery,
            page = page,
            pageSize = pageSize
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }

    /**
     * Same as getDashboardUsers, but filtered by attributeId instead of overviewId.
     */
    override fun getDashboardUsersByAttribute(
        fromDate: Long,
        toDate: Long,
        attributeId: String,
        searchQuery: String,
        page: Int,
        pageSize: Int
    ) = apiCall {
        service.getDashboardUsersByAttribute(
            fromDate = fromDate,
            toDate = toDate,
            attributeId = attributeId,
            query = searchQuery,
            page = page,
            pageSize = pageSize
        )
    }.toResource { response ->
        response.hydraCollection.map { it.toModel() }
    }
}
