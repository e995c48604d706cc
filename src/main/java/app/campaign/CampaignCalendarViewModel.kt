/*
 * Loads the campaign calendar through the YanbalCampaignCalendar use case and turns its
 * ExecutionResult into a CampaignState on campaignState, while a separate call records the chat
 * bot tap. Both calls launch in viewModelScope, so their work stops when the ViewModel is cleared.
 */
package app.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.campaign.state.CampaignState
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.yanbal.interactor.YanbalCampaignCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home header's campaign calendar: the current campaign, and the chat bot tap for analytics.
 * A calendar without a current campaign posts nothing.
 */
class CampaignCalendarViewModel(
    private val campaignCalendar: YanbalCampaignCalendar,
    private val analytics: EvrinexAnalytics,
) : BaseViewModel() {

    private val mutableCampaignState = MutableLiveData<CampaignState>()
    val campaignState: LiveData<CampaignState> = mutableCampaignState

    fun loadCampaign() {
        viewModelScope.launch {
            // Each call starts a new load. An API error posts its modifiedResponse and a network
            // error posts its errorMessage, both as CampaignState.Error.
            when (val result = campaignCalendar()) {
                is ExecutionResult.Success -> result.data.currentCampaign?.let {
                    // Setting value directly, not through postValue, works because viewModelScope
                    // runs on the main thread.
                    mutableCampaignState.value = CampaignState.Success(it)
                }
                is ExecutionResult.ApiError -> mutableCampaignState.value = CampaignState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> mutableCampaignState.value = CampaignState.Error(result.errorMessage)
            }
        }
    }

    fun trackChatBotClick() {
        viewModelScope.launch {
            // The send runs on the IO dispatcher, off the main thread, and the empty Bundle adds
            // no parameters to the event.
            withContext(Dispatchers.IO) {
                analytics.sendInteractionEvent(InteractionEvent.OPEN_FACEBOOK_CHATBOT, android.os.Bundle())
            }
        }
    }
}
