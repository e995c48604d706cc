/*
 * Drives a confirmation screen for one invite link and one contact. loadArguments must run first:
 * it fills both lateinit fields from the arguments bundle and emits a Details event, and the other
 * methods read those fields. markLinkAsSent logs a completion analytics event, then runs the
 * MarkLinkAsSent use case in viewModelScope and posts Sent or Error to state.
 * trackDeclineEnrollment only logs analytics and leaves state untouched.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.confirmation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.interactor.MarkLinkAsSent
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.launch

internal class EnrollmentConfirmationViewModel(
    private val markLinkAsSent: MarkLinkAsSent,
    private val enrollmentAnalytics: EnrollmentAnalytics
) : ViewModel() {
    private val mutableState = SingleLiveEvent<ConfirmationEvent>()
    val state: LiveData<ConfirmationEvent> = mutableState

    /**
     * Both are set only by loadArguments; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inviteLink: InviteLink
    private lateinit var contact: ContactUIModel

    /**
     * Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared first; the item
     * title embeds the contact's full name as Contact (name).
     */
    private fun trackCompleteEnrollment() = viewModelScope.launch {
        enrollmentAnalytics.completeEnrollment(
            bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionEvent.COMPLETE_ENROLLMENT.toCategory(),
                InteractionParam.EVENT_ACTION.toAnalyticsParam() to InteractionEvent.COMPLETE_ENROLLMENT.toAction(),
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to "Contact (${contact.getFullName()})",
            )
        )
    }

    fun trackDeclineEnrollment() = viewModelScope.launch {
        enrollmentAnalytics.declineEnrollment(
            bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to InteractionEvent.DECLINE_ENROLLMENT.toCategory(),
                InteractionParam.EVENT_ACTION.toAnalyticsParam() to InteractionEvent.DECLINE_ENROLLMENT.toAction(),
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to "Contact (${contact.getFullName()})",
            )
        )
    }

    fun markLinkAsSent() {
        // Completion is logged before the uuid check, so it is recorded even when a link without a
        // uuid makes the method return without any state change.
        trackCompleteEnrollment()

        val uuid = inviteLink.uuid ?: return
        viewModelScope.launch {
            // The when is an expression, so each ExecutionResult variant yields one event: API
            // errors carry modifiedResponse, network errors carry errorMessage, and success
            // carries the returned data.
            mutableState.value = (
                when (val result = markLinkAsSent.invoke(uuid)) {
                    is ExecutionResult.ApiError -> ConfirmationEvent.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> ConfirmationEvent.Error(result.errorMessage)
                    is ExecutionResult.Success -> ConfirmationEvent.Sent(result.data)
                }
            )
        }
    }

    fun loadArguments(arguments: Bundle?) {
        // API 33 and above use the typed getParcelable; older versions use the deprecated untyped
        // call plus a safe cast that turns a wrong type into null. A null bundle, a missing key or
        // a wrong type all end in UnsupportedOperationException.
        inviteLink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("invite_link_extra", InviteLink::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable?>("invite_link_extra") as? InviteLink
        } ?: throw UnsupportedOperationException("Should pass invite model")

        // Read after inviteLink, so a missing invite throws before the contact is checked, and
        // Details below is emitted only once both have loaded.
        contact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("contact_extra", ContactUIModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable?>("contact_extra") as? ContactUIModel
        } ?: throw UnsupportedOperationException("Should pass contact model")
        mutableState.value = ConfirmationEvent.Details(inviteLink, contact)
    }
}
