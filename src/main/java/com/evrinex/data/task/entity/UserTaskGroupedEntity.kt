/*
 * Holds a grouped user task record, with Gson mapping the "@id" key to hydraId, and converts it to
 * the core UserTaskGrouped through toModel, converting the nested program and tasks and passing
 * the three counts through unchanged.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.data.program.entity.BraraNiaEntity

data class UserTaskGroupedEntity(
    @SerializedName("@id") val hydraId: String?,
    val id: Long,
    var program: BraraNiaEntity? = null,
    var combined_tasks: List<CombinedTaskEntity>? = null,

    var user_task_left_count: Int? = null,
    var active_tasks_count: Int? = null,
    var completed_tasks_count: Int? = null,
) {
    fun toModel(): UserTaskGrouped {
        return UserTaskGrouped(
            hydraId,
            id,
            program?.toModel(),
            combined_tasks?.mapNotNull { it.item?.toModel() },
            user_task_left_count,
            active_tasks_count,
            completed_tasks_count
        )
    }
}
