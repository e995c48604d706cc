/*
 * Converts raw submission details into SubmissionDetails, mapping the nested unit results, history
 * records and user to their models and sorting both lists newest first.
 */
package com.evrinex.data.submissions

import com.evrinex.core.submissions.model.SubmissionDetails
import com.evrinex.core.user.model.User
import com.evrinex.data.task.entity.config.UnitResultEntity
import com.evrinex.data.user.entity.UserEntity

data class SubmissionDetailsEntity(
    val id: Long,
    val unit_results: List<UnitResultEntity>?,
    val history_records: List<HistoryRecordEntity>?,
    val user: UserEntity?,
) {

    fun toModel(): SubmissionDetails = SubmissionDetails(
        id = id,
        unitResults = unit_results
            ?.map { it.toModel() }
            ?.sortedByDescending { it.updatedAt ?: it.createdAt },
        historyRecords = history_records
            ?.map { it.toModel() }
            ?.sortedByDescending { it.createdAt },
        user = user?.toModel(),
    )
}
