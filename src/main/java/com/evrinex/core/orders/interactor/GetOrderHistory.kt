/*
 * Fetches one page of a user's order history from the repository on the IO dispatcher.
 */
package com.evrinex.core.orders.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.orders.model.Order
import com.evrinex.core.orders.repository.OrdersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOrderHistory(private val repository: OrdersRepository) {
    /**
     * The repository's ExecutionResult is returned unchanged, and the caller resumes only once it
     * completes.
     */
    suspend operator fun invoke(userId: Long, page: Int): ExecutionResult<List<Order>> = withContext(Dispatchers.IO) {
        repository.getOrderHistory(userId, page)
    }
}
