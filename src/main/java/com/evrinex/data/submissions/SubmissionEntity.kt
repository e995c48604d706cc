/*
 * Maps a raw submission to the domain Submission, converting the nested user and task to models
 * and the status strings to Status values.
 */
package com.evrinex.data.submissions

import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.task.model.Status
import com.evrinex.data.task.entity.TaskEntity
import com.evrinex.data.user.entity.UserEntity

data class SubmissionEntity(
    val id: Long,
    val user: UserEntity?,
    val status: String?,
    val task: TaskEntity?,
    val task_program_title: String?,
    val community_title: String?,
    val last_updated_date: String?,
    val available_for_you: Boolean = false,
    val unit_results: HashMap<String, Int>?,
) {

    /**
     * unit_results keys are status strings run through Status.fromKey; if two keys resolve to the
     * same Status, mapKeys keeps the count of the later entry. task_program_title becomes
     * braraNiaTitle.
     */
    fun toModel() = Submission(
        id = id,
        user = user?.toModel(),
        status = Status.fromKey(status),
        task = task?.toModel(),
        braraNiaTitle = task_program_title,
        communityTitle = community_title,
        lastUpdatedAt = last_updated_date,
        availableForYou = available_for_you,
        unitResults = unit_results?.mapKeys { (key, _) -> Status.fromKey(key) },
    )
}
