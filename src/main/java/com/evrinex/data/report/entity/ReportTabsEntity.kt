/*
 * Maps the Gson-read "report_tabs" payload to ReportTabs, turning a null title into an empty
 * string and converting each tab in order.
 */
package com.evrinex.data.report.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.report.model.ReportTabs

data class ReportTabsEntity(
    val title: String?,
    @SerializedName("report_tabs") val reportTabs: List<ReportTabEntity>
) {
    fun toModel() = ReportTabs(
        title.orEmpty(),
        reportTabs.map { it.toModel() }
    )
}
