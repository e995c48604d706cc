/*
 * Converts a report tab to ReportTab, keeping widget_location after its first slash, so "a/b"
 * gives "b" and values without a slash stay whole.
 */
package com.evrinex.data.report.entity

import com.evrinex.core.report.model.ReportTab

data class ReportTabEntity(
    val title: String,
    val widget_location: String,
) {
    fun toModel() =
        ReportTab(
            title = title,
            location = widget_location.substringAfter("/"),
        )
}
