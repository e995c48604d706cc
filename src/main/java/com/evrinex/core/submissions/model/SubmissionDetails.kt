package com.evrinex.core.submissions.model

import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.user.model.User

/**
 * Submission details model
 */
data class SubmissionDetails(
    val id: Long,
    val unitResults: List<UnitResult>?,
    val historyRecords: List<HistoryRecord>?,
    val user: User?
)
