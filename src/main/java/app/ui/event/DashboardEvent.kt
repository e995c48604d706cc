/*
 * Closed set of dashboard actions, so a when expression over DashboardEvent can match every case.
 */
package app.ui.event

import com.evrinex.core.dashboard.model.DashboardUser

sealed class DashboardEvent {
    data class OnContactUserClick(val dashboardUser: DashboardUser) : DashboardEvent()

    /**
     * Carries no data, so one shared instance is enough.
     */
    object OnRetry : DashboardEvent()

    data class OnProfileClick(val userId: Long) : DashboardEvent()
}
