/*
 * Converts a decoded report entry to a Report, replacing a null description with an empty string.
 */
package com.evrinex.data.navigation

import com.evrinex.core.navigation.model.Report

data class ReportEntity(
    val reports_page_id:String,
    val location: String ,
    val title: String ,
    val description: String?
){
    fun toModel() = Report(reports_page_id, location, title, description?:"")
}
