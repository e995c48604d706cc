/*
 * Either no user, as a single shared object, or a wrapped dashboard user.
 */
package app.ui.event

import com.evrinex.core.dashboard.model.DashboardUser

sealed class UserState {
    object Empty : UserState()
    data class User(val dashboardUser: DashboardUser) : UserState()
}
