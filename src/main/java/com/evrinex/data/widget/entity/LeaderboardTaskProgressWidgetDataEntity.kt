/*
 * Holds a leaderboard's task progress for a widget: the completed and total task counts, the
 * started and ended flags, and optional start and end date strings. All are copied unchanged into
 * the core model.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.LeaderboardTaskProgressWidgetData

data class LeaderboardTaskProgressWidgetDataEntity(
    val leaderboardTitle: String,
    val countCompleted: Int,
    val countTasks: Int,
    val started: Boolean,
    val ended: Boolean,
    val dtStart: String?,
    val dtEnd: String?
) {
    fun toModel() = LeaderboardTaskProgressWidgetData(
        leaderboardTitle,
        countCompleted,
        countTasks,
        started,
        ended,
        dtStart,
        dtEnd
    )
}
