/*
 * Events a participant adapter emits: a bare selection signal, or a click that carries the clicked
 * profile.
 */
package app.badge.presentation

import com.evrinex.core.profile.model.Profile

sealed class ParticipantAdapterEvent {

    object ItemSelected : ParticipantAdapterEvent()

    data class OnProfileClickedEvent(
        val profile: Profile
    ) : ParticipantAdapterEvent()
}
