/*
 * Bundles a leaderboard's title, completed-versus-total task counts, started/ended flags and
 * nullable start and end strings.
 */
package com.evrinex.core.widget.model

data class LeaderboardTaskProgressWidgetData(
    val leaderboardTitle: String,
    val countCompleted: Int,
    val countTasks: Int,
    val started: Boolean,
    val ended: Boolean,
    val dtStart: String?,
    val dtEnd: String?
)
