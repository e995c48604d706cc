/*
 * Holds a dashboard attribute from the service and copies each of its four fields one to one into
 * DashboardAttribute.
 */
package com.evrinex.data.dashboard

import com.evrinex.core.dashboard.model.DashboardAttribute

data class DashboardAttributeEntity(
    val id: String,
    val count: Int,
    val title: String?,
    val icon: String?
) {
    fun toModel() = DashboardAttribute(
        id = id,
        count = count,
        title = title,
        icon = icon
    )
}
