package app.campaign.state

import com.evrinex.core.yanbal.model.YanbalCampaign

/** The current campaign of the calendar, or the message of a failed load. */
sealed class CampaignState {
    data class Success(val campaign: YanbalCampaign) : CampaignState()
    /**
     * message is null when the failure carried no text.
     */
    data class Error(val message: String?) : CampaignState()
}
