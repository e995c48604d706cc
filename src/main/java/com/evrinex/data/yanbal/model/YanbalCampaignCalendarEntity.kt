/*
 * Maps a campaign calendar response to its core model, converting each campaign through
 * YanbalCampaignEntity.toModel; a null list or current campaign stays null rather than becoming
 * empty.
 */
package com.evrinex.data.yanbal.model

import com.evrinex.core.yanbal.model.YanbalCampaignCalendar

data class YanbalCampaignCalendarEntity(
    val previousCampaigns: List<YanbalCampaignEntity>?,
    val currentCampaign: YanbalCampaignEntity?,
    val nextCampaigns: List<YanbalCampaignEntity>?
) {
    fun toModel(): YanbalCampaignCalendar = YanbalCampaignCalendar(
        previousCampaigns = this.previousCampaigns?.map { it.toModel() },
        currentCampaign = this.currentCampaign?.toModel(),
        nextCampaigns = this.nextCampaigns?.map { it.toModel() }
    )
}
