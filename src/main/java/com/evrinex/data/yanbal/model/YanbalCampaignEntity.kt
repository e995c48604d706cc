/*
 * Holds one campaign and copies its title, name and date strings unchanged into the core model,
 * without parsing the dates.
 */
package com.evrinex.data.yanbal.model

import com.evrinex.core.yanbal.model.YanbalCampaign

data class YanbalCampaignEntity(val title: String, val name: String, val startDate: String, val endDate: String) {

    fun toModel(): YanbalCampaign = YanbalCampaign(
        title = title, name = name, startDate = startDate, endDate = endDate
    )

}
