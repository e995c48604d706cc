package com.evrinex.core.analytics.interactor

import android.os.Bundle

import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.repository.EvrinexAnalytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps each enrollment step to one fixed interaction event and passes the caller's bundle through
 * unchanged, so event names stay in one place.
 */
internal class EnrollmentAnalytics(
    private val analytics: EvrinexAnalytics,
) {

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun startEnrollment(params: Bundle) {
        // The send runs on the IO dispatcher so a caller on the main thread is not blocked; the
        // caller still suspends until the send returns.
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.START_ENROLLMENT, params)
        }
    }

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun completeEnrollment(params: Bundle) {
        withContext(Dispatchers.IO) {
            // Completion is sent as its own event, separate from start, so the two can be paired
            // per user.
            analytics.sendInteractionEvent(InteractionEvent.COMPLETE_ENROLLMENT, params)
        }
    }

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun shareEnrollment(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.SHARE_ENROLLMENT, params)
        }
    }

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun resendEnrollment(params: Bundle) {
        withContext(Dispatchers.IO) {
            // Resending is logged under its own event name rather than as a second share, which
            // keeps the share and resend counts apart.
            analytics.sendInteractionEvent(InteractionEvent.RESEND_ENROLLMENT, params)
        }
    }

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun submitForm(params: Bundle) {
        withContext(Dispatchers.IO) {
            analytics.sendInteractionEvent(InteractionEvent.SUBMIT_ENROLLMENT_FORM, params)
        }
    }

    /**
     * @param params Map of parameters to control user enrollment info
     */
    suspend fun declineEnrollment(params: Bundle) {
        withContext(Dispatchers.IO) {
            // Declining has its own event, so a declined enrollment never shows up as a completed
            // one.
            analytics.sendInteractionEvent(InteractionEvent.DECLINE_ENROLLMENT, params)
        }
    }

}
