/*
 * Holds one group of user tasks with its counts and display flags; every field is mutable and has
 * a default, so an instance can start empty and be filled later.
 */
package com.evrinex.core.task.model

import com.evrinex.core.program.model.BraraNia

data class UserTaskGrouped(
    var hydraId: String? = null,

    var id: Long = -1L,

    var braraNia: BraraNia? = null,

    var combinedTaskList: List<UserTask>? = null,

    var tasksLeftCount: Int? = null,

    var activeTasksCount: Int? = null,

    var completedTasksCount: Int? = null,

    var isExpanded: Boolean = true,

    var itemViewType: String? = null,

    var isFeaturedTasksBlock: Boolean = false,
)
