package com.evrinex.core.submissions.model

import com.evrinex.core.task.model.Status

/**
 * History Item Model
 */
data class HistoryRecord(
    val id: Long,
    val status: Status?,
    val createdAt: String?,
)
