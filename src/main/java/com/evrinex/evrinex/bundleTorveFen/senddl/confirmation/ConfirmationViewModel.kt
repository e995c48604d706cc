package com.evrinex.evrinex.bundleTorveFen.senddl.confirmation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.deeplink.SingleLiveEvent

import com.evrinex.core.analytics.interactor.SalesScriptAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.MarkEventAsDone
import com.evrinex.evrinex.bundleTorveFen.model.EventUI

import kotlinx.coroutines.launch

internal class ConfirmationViewModel(
    private val markEventAsDone: MarkEventAsDone,
    private val deleteActivityEvent: DeleteActivityEvent,
    private val salesScriptAnalytics: SalesScriptAnalytics,
) : ViewModel() {

    private lateinit var activityEvent: EventUI

    private val stateSource = SingleLiveEvent<ConfirmationState>()
    val state: LiveData<ConfirmationState> = stateSource // expose the source

    fun declineEvent() {
        salesScriptAnalytics.declineOutreachEvent(activityEvent.getAnalyticsBundle())
    }

    fun declineAndDelete() {
        activityEvent.id?.let { eventId ->
            viewModelScope.launch {
                salesScriptAnalytics.declineOutreachEvent(activityEvent.getAnalyticsBundle())
                when (val result = deleteActivityEvent(eventId)) {
                    is ExecutionResult.Success -> ConfirmationState.Declined
                    is ExecutionResult.ApiError -> ConfirmationState.Error(
                        result.modifiedResponse
                    )
                    is ExecutionResult.NetworkError -> ConfirmationState.Error(
                        result.errorMessage
                    )
                }.let(stateSource::setValue)
            }
        }
    }

    fun completeAndMarkDone() {
        activityEvent.id?.let { eventId ->
            viewModelScope.launch {
                salesScriptAnalytics.completeOutreachEvent(activityEvent.getAnalyticsBundle())
                when (val result = markEventAsDone(eventId)) {
                    is ExecutionResult.Success -> ConfirmationState.Completed
                    is ExecutionResult.ApiError -> ConfirmationState.Error(
                        result.modifiedResponse
                    )
                    is ExecutionResult.NetworkError -> ConfirmationState.Error(
                        result.errorMessage
                    )
                }.let(stateSource::setValue)
            }
        }
    }

    fun restoreEvent(extras: Bundle?) {
        extras?.let {
            @Suppress("DEPRECATION") val modelExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("activity_log_extra", EventUI::class.java)
            } else {
                extras.getParcelable<Parcelable>("activity_log_extra") as? EventUI
            }

            if (modelExtra != null) {
                activityEvent = modelExtra
                stateSource.value = ConfirmationState.Details(modelExtra)
            } else {
                throw UnsupportedOperationException("Should pass event model")
            }
        } ?: throw UnsupportedOperationException("Should pass event model")
    }
}
