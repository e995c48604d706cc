/*
 * Groups campaigns into previous, current and next; any of the three may be null.
 */
package com.evrinex.core.yanbal.model

data class YanbalCampaignCalendar(
    val previousCampaigns: List<YanbalCampaign>?,
    val currentCampaign: YanbalCampaign?,
    val nextCampaigns: List<YanbalCampaign>?
)
