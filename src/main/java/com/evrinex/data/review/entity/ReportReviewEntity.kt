/*
 * Gson entity of a report review: the "@id" and "@workflow_transitions" keys are mapped by
 * annotation, the other properties are named as the JSON keys, and toModel turns it into the
 * ReportReview model with its nested entities mapped too.
 */
package com.evrinex.data.review.entity

import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.Workflow
import com.evrinex.data.profile.ProfileEntity
import com.evrinex.data.task.entity.TaskUnitEntity
import com.evrinex.data.task.entity.UserTaskEntity
import com.google.gson.annotations.SerializedName

/**
 * A unit result waiting for review, with its user task, unit and author expanded.
 */
data class ReportReviewEntity(
    @SerializedName("@id")
    val hydraId: String,
    val id: Long,
    val user_task: UserTaskEntity,
    val unit_config: TaskUnitEntity,
    val data: Map<String, Any?>?,
    val user: ProfileEntity,
    val status: String?,
    val points: Int = 0,
    val editable: Boolean = false,
    @SerializedName("@workflow_transitions")
    val workflowTransitions: List<String>?,
    val updated_at: String?,
) {
    /**
     * Null data becomes an empty map and null transitions an empty list; the status and each
     * transition key are turned into Status and Workflow values through fromKey.
     */
    fun toModel() = ReportReview(
        hydraId = hydraId,
        id = id,
        userTask = user_task.toModel(),
        taskUnit = unit_config.toModel(),
        data = data ?: emptyMap(),
        profile = user.toModel(),
        status = Status.fromKey(status),
        points = points,
        isEditable = editable,
        workflowTransitions = workflowTransitions?.map { Workflow.fromKey(it) } ?: listOf(),
        updatedAt = updated_at,
    )
}
