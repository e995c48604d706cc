/*
 * Holds a program's widget fields and copies them unchanged into the core ProgramsWidgetData
 * model, with no defaults or checks.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.ProgramsWidgetData

data class ProgramsWidgetDataEntity(
    val id: Long,
    val title: String,
    val cover: String,
    val task_count: Int,
    val completed_task_count: Int,
    val completed_user_task_count: Int,
    val not_failed_user_task_count: Int,
) {
    /**
     * Arguments are passed by position, so reordering either constructor's parameters would
     * silently swap the counts.
     */
    fun toModel(): ProgramsWidgetData {
        return ProgramsWidgetData(
            id,
            title,
            cover,
            task_count,
            completed_task_count,
            completed_user_task_count,
            not_failed_user_task_count
        )
    }
}
