package app.badge.presentation

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.tag.model.Tag

/**
 * What a badge card in the details pager asks its dialog to do.
 */
sealed class BadgeItemEvent {
    /**
     * Close carries nothing; every other event carries the badge, profile or tag the dialog acts
     * on.
     */
    object Close : BadgeItemEvent()
    data class OpenBadgeParticipants(val item: BadgeItem) : BadgeItemEvent()
    data class RequestBadgePdf(val item: BadgeItem) : BadgeItemEvent()
    data class RefreshBadgeUsers(val item: BadgeItem) : BadgeItemEvent()
    data class OpenProfile(val profile: Profile) : BadgeItemEvent()
    data class OpenBadgeList(val tag: Tag) : BadgeItemEvent()
}
