/*
 * Rows of the participants list: a profile keyed by its id, or the single loader row.
 */
package app.participants

import com.evrinex.core.profile.model.Profile

sealed class ParticipantItem(val key: String) {
    data class ParticipantProfile(val profile: Profile) : ParticipantItem(profile.id.toString())
    object Loader : ParticipantItem("loader")
}
