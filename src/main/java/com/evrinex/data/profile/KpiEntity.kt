/*
 * Holds one KPI as read from JSON and converts it to the domain Kpi.
 */
package com.evrinex.data.profile

import com.evrinex.core.profile.model.Kpi
import com.evrinex.core.profile.model.KpiType

data class KpiEntity(
    val value: String? = null,
    val type: String? = null,
    val icon: String? = null,
    val tooltip: String? = null
) {
    /**
     * Translates the type string to a KpiType; a null type or any string not listed here, such as
     * a type the server adds later, falls to KPI_TYPE_UNKNOWN.
     */
    fun toModel() =
        Kpi(
            value,
            when (type) {
                "kpi.type.unlocked_badges" -> KpiType.KPI_TYPE_BADGE
                "kpi.type.completed_tasks" -> KpiType.KPI_TYPE_COMPLETED_TASKS
                "kpi.type.earned_points" -> KpiType.KPI_TYPE_POINTS
                else -> KpiType.KPI_TYPE_UNKNOWN
            },
            icon,
            tooltip
        )
}
