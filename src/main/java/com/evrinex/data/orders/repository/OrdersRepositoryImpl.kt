/*
 * Loads one page of a user's order history from the service. apiCall wraps the request, and
 * toResource maps each entity in the response's hydraCollection to an Order, giving an
 * ExecutionResult.
 */
package com.evrinex.data.orders.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.orders.model.Order
import com.evrinex.core.orders.repository.OrdersRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class OrdersRepositoryImpl(private val evrinexService: EvrinexService) : OrdersRepository {

    override fun getOrderHistory(userId: Long, page: Int): ExecutionResult<List<Order>> =
        apiCall { evrinexService.getOrderHistory(userId, page) }
            .toResource { it.hydraCollection.map { orderEntity -> orderEntity.toModel() } }
}
