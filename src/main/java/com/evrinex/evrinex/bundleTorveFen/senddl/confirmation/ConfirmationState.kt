package com.evrinex.evrinex.bundleTorveFen.senddl.confirmation

import com.evrinex.evrinex.bundleTorveFen.model.EventUI

sealed class ConfirmationState {
    data class Details(val event: EventUI) : ConfirmationState()
    data class Error(val message: String?) : ConfirmationState()
    data object Declined : ConfirmationState()

    data object Completed : ConfirmationState()
}
