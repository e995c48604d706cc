/*
 * Maps a raw history record to the domain HistoryRecord, resolving its status string through
 * Status.fromKey and passing id and createdAt unchanged.
 */
package com.evrinex.data.submissions

import com.evrinex.core.submissions.model.HistoryRecord
import com.evrinex.core.task.model.Status

data class HistoryRecordEntity(
    val id: Long,
    val status: String?,
    val createdAt: String?,
) {

    fun toModel(): HistoryRecord = HistoryRecord(
        id = id,
        status = Status.fromKey(status),
        createdAt = createdAt,
    )
}
