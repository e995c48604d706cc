/*
 * The outcome of loading report tabs: either the received tabs, or an error whose message may be
 * null.
 */
package com.evrinex.evrinex.core.reports

import com.evrinex.core.report.model.ReportTabs

sealed class ReportTabsState {
    data class Error(val message: String?) : ReportTabsState()
    data class TabsReceived(val tabs: ReportTabs) : ReportTabsState()
}
