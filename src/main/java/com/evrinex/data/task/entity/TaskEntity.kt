/*
 * Converts a task record, with snake_case field names and "@id" bound through Gson, into the core
 * Task model and fills in defaults for missing values.
 */
package com.evrinex.data.task.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.ActionTitle
import com.evrinex.core.task.model.StatusTitle
import com.evrinex.core.task.model.Task
import com.evrinex.core.task.model.TaskStatus
import com.evrinex.data.program.entity.BraraNiaEntity

data class TaskEntity(
    @SerializedName("@id")
    val hydraId: String?,
    val id: Long,
    val title: String? = null,
    val action_titles: List<ActionTitleEntity>?,
    val status_titles: List<StatusTitleEntity>?,
    val task_program: BraraNiaEntity?,
    val comments_count: Int = 0,
    val task_status: String? = null,
) {

    /**
     * A null title becomes an empty string, and null action or status title lists become empty
     * lists, so the model never holds null for them. task_program stays nullable.
     */
    fun toModel(): Task {
        return Task(
            hydraId = hydraId,
            id = id,
            title = title.orEmpty(),
            actionTitles = action_titles?.map { it.toModel() } ?: ArrayList<ActionTitle>(),
            statusTitles = status_titles?.map { it.toModel() } ?: ArrayList<StatusTitle>(),
            braraNia = task_program?.toModel(),
            commentsCount = comments_count,
            taskStatus = when (task_status) {
                "active" -> TaskStatus.ACTIVE
                "expired" -> TaskStatus.EXPIRED
                "draft" -> TaskStatus.DRAFT
                "archived" -> TaskStatus.ARCHIVED
                else -> TaskStatus.UNKNOWN
            }
        )
    }
}
