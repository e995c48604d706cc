/*
 * Entries of a participant list: a header holding a badge and an item count starting at zero, one
 * row per profile, and a single shared section marker.
 */
package app.badge.presentation

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.profile.model.Profile

sealed class ListEntry {

    data class Header(
        val badge: BadgeItem,
        var totalItems: Int = 0
    ) : ListEntry()

    data class Participant(
        val profile: Profile,
    ) : ListEntry()

    object SectionEntry : ListEntry()
}
