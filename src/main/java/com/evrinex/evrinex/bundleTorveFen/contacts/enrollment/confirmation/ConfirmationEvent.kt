package com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.confirmation

import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

/**
 * What the invite confirmation screen shows: the link and contact it was opened for, the link once
 * marked as sent, or the error of marking it.
 */
sealed class ConfirmationEvent {
    /**
     * Emitted when the arguments are loaded; it sets the title and the avatar.
     */
    data class Details(val inviteLink: InviteLink, val contact: ContactUIModel) : ConfirmationEvent()
    data class Sent(val inviteLink: InviteLink) : ConfirmationEvent()
    /**
     * The message may be null.
     */
    data class Error(val message: String?) : ConfirmationEvent()
}
