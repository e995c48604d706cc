/*
 * Wraps each profile as a list row, keeping order, without adding a loader.
 */
package app.participants

import com.evrinex.core.profile.model.Profile

fun List<Profile>.toParticipantItems(): List<ParticipantItem> =
    map { participant -> ParticipantItem.ParticipantProfile(participant) }
