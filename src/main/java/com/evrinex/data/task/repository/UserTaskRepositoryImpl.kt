/*
 * Implements the task repository by wrapping each EvrinexService call in apiCall and turning the
 * response, through toResource, into an ExecutionResult of domain models. Single user tasks that
 * are fetched, started or completed are written to UserTaskCache under the requested id.
 * getUserTaskById reads that cache first and goes to the network only when the entry is missing,
 * expired or yields no model. List endpoints unwrap hydraCollection, and unit-result methods
 * convert the request body with toEntity before sending it.
 */
package com.evrinex.data.task.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.task.repository.UserTaskRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.task.cache.UserTaskCache
import com.evrinex.data.task.entity.config.toEntity

class UserTaskRepositoryImpl(
    private val userTaskCache: UserTaskCache,
    private val service: EvrinexService,
) : UserTaskRepository {

    override fun completeUserTask(id: Long): ExecutionResult<UserTask> =
        apiCall { service.completeUserTask(id) }.toResource {
            // Caching the response under this id lets getUserTaskById serve the completed task
            // without a network call until the entry expires.
            it.also { e -> userTaskCache.put(e, id) }.toModel()
        }

    override fun draftExternalLinkTaskUnit(
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.draftExternalLinkTaskUnit(body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun draftTaskUnit(body: UnitResultRequestBody): ExecutionResult<UnitResult> =
        apiCall { service.draftTaskUnit(body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun getCombinedTasks(
        page: Int,
        statuses: List<String>,
        taskPrograms: List<Long>,
        tags: List<Long>,
        rated: Boolean?,
    ): ExecutionResult<List<UserTask>> =
        apiCall { service.getCombinedTasks(page, statuses, taskPrograms, tags, rated) }.toResource {
            // Entries whose item is null are dropped, so a page of three entries with one null
            // item yields two tasks.
            it.hydraCollection.mapNotNull { it.item?.toModel() }
        }

    override fun getFeaturedUserTasks(
        programId: Long?,
    ): ExecutionResult<List<UserTask>> =
        apiCall { service.getFeaturedTasks(programId) }.toResource {
            it.hydraCollection.mapNotNull { it.item?.toModel() }
        }

    override fun getGroupedUserTasks(
        includeProgramTask: Boolean,
        productId: Long?,
    ): ExecutionResult<List<UserTaskGrouped>> =
        apiCall { service.getUserTasksGrouped(includeProgramTask, productId) }.toResource {
            // Unlike the other list methods, every grouped entry is mapped directly, with no null
            // filtering.
            it.hydraCollection.map { it.toModel() }
        }

    override fun getHistoryTasks(
        page: Int,
        statuses: List<String>,
        taskPrograms: List<Long>,
        tags: List<Long>,
        rated: Boolean,
    ): ExecutionResult<List<UserTask>> =
        apiCall { service.getHistoryTasks(page, statuses, taskPrograms, tags, rated) }.toResource {
            it.hydraCollection.mapNotNull { it.item?.toModel() }
        }

    override fun getSuggestedUserTasks(limit: Long): ExecutionResult<List<UserTask>> =
        apiCall { service.getSuggestedTasks(limit) }.toResource {
            it.hydraCollection.mapNotNull { it.item?.toModel() }
        }

    override fun getUserTaskById(id: Long): ExecutionResult<UserTask> {
        // The expiry check keeps an old entry from being returned just because it is still
        // present.
        if (userTaskCache.isCached(id) && !userTaskCache.isExpired(id)) {
            // If get returns null or toModel gives null, let is skipped and control falls through
            // to the network fetch rather than returning an empty success.
            userTaskCache.get(id)?.toModel()?.let { return ExecutionResult.Success(it) }
        }

        return apiCall { service.getUserTaskById(id) }.toResource {
            it.also {
                // The cache holds the raw entity, not the model, so each cache hit maps it again.
                userTaskCache.put(it, id)
            }.toModel()
        }
    }

    override fun getUserTaskByTaskId(id: Long): ExecutionResult<UserTask?> =
        apiCall { service.getUserTasksByTaskId(id) }.toResource {
            // Only the first user task for this task id is used, and an empty collection gives a
            // success holding null rather than a failure.
            it.hydraCollection.firstOrNull()?.toModel()
        }

    override fun redraftExternalLinkTaskUnit(
        id: Long,
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.redraftExternalLinkTaskUnit(id, body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun redraftTaskUnit(
        id: Long,
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.redraftTaskUnit(id, body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun retryTaskUnit(
        id: Long,
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.retryTaskUnit(id, body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun startUserTask(id: Long): ExecutionResult<UserTask> =
        apiCall { service.startUserTask(id) }.toResource {
            // Starting a task refreshes the cache in the same way as completing one.
            it.also { e -> userTaskCache.put(e, id) }.toModel()
        }

    override fun submitDraftedTaskUnit(
        id: Long,
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.submitDraftedTaskUnit(id, body.toEntity()) }.toResource {
            it.toModel()
        }

    override fun submitTaskUnit(
        body: UnitResultRequestBody,
    ): ExecutionResult<UnitResult> =
        apiCall { service.submitTaskUnit(body.toEntity()) }.toResource {
            it.toModel()
        }
}
