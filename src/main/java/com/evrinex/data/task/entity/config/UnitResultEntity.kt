/*
 * Holds one unit result as Gson reads it from snake_case JSON, with the transitions list under the
 * "@workflow_transitions" key. toModel turns it into the core UnitResult model. Most nullable
 * fields get a default there, so callers of the model see fewer nulls.
 */
package com.evrinex.data.task.entity.config

import com.google.gson.annotations.SerializedName
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.Workflow
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.data.task.entity.TaskUnitEntity

data class UnitResultEntity(
    val user_task: String? = null,
    val id: Long = 0,
    val data: Map<String, Any>? = emptyMap(),
    val status: String? = null,
    val points: Int = 0,
    val editable: Boolean = false,
    @SerializedName("@workflow_transitions")
    val workflowTransitions: List<String>? = mutableListOf(),
    val created_at: String? = null,
    val updated_at: String? = null,
    val retry_attempts_left: Int? = null,
    val unit_config: TaskUnitEntity?,
    val reject_reason: String?,
) {
    /**
     * Defaults applied here: a null user_task becomes "", null data becomes an empty map, null
     * transitions an empty list, and a null retry count 0. Status and each transition key go
     * through fromKey. unit_config is converted only when present. Timestamps and reject_reason
     * pass through unchanged.
     */
    fun toModel(): UnitResult {
        return UnitResult(
            userTaskHydraId = user_task ?: "",
            id = id,
            data = data ?: emptyMap(),
            status = Status.fromKey(status),
            points = points,
            isEditable = editable,
            workflowTransitions = workflowTransitions?.map { Workflow.fromKey(it) } ?: listOf(),
            createdAt = created_at,
            updatedAt = updated_at,
            retryAttemptsLeft = retry_attempts_left ?: 0,
            unitConfig = unit_config?.toModel(),
            rejectReason = reject_reason,
        )
    }
}
