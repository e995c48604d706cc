/*
 * Implements LevelRepository by calling EvrinexService for a user's grouped levels in a program,
 * or for one level's details. Each call runs inside apiCall, and toResource turns the response
 * into core models through toModel.
 */
package com.evrinex.data.newlevel.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.newlevel.model.LevelGroup
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.repository.LevelRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class LevelRepositoryImpl(
    private val service: EvrinexService
) : LevelRepository {

    /**
     * Each group in the response is mapped to its model separately, and the list keeps the
     * service's order.
     */
    override fun getGroupedLevels(userId: Long, programId: Long): ExecutionResult<List<LevelGroup>> =
        apiCall {
            service.getGroupedLevels(userId, programId)
        }.toResource { groups ->
            groups.map { it.toModel() }
        }

    override fun getLevelDetails(
        userId: Long,
        programId: Long,
        levelId: Long
    ): ExecutionResult<LevelItem> =
        apiCall {
            service.getLevelDetails(userId, programId, levelId)
        }.toResource { it.toModel() }
}
