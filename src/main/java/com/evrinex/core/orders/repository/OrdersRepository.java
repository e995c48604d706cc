/*
 * Declares the contract for fetching order history one page at a time, with each outcome wrapped
 * in an ExecutionResult.
 */
package com.evrinex.core.orders.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.orders.model.Order;

import java.util.List;

public interface OrdersRepository {

    public ExecutionResult<List<Order>> getOrderHistory(
            long itemsPerPage,
            int pageNum
    );
}
