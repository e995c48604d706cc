/*
 * Badge item record in which only the show-unlockers flag has no default and must be supplied.
 * toModel turns it into the core BadgeItem.
 */
package com.evrinex.data.badge.entity

import com.evrinex.core.badge.model.BadgeItem

data class PopupDataBadgeItemEntity(
    var id: Long? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var icon: String? = null,
    var description: String? = null,
    var unlockedImage: String? = null,
    var unlockedDescription: String? = null,
    var pdfLink: String? = null,
    var pdfOrientation: String? = null,
    var show_people_who_unlocked_the_badge: Boolean
) {
    /**
     * Only id, title, subtitle, the unlocked image and description, the PDF link and the flag are
     * passed on. Icon, description and pdfOrientation do not reach the model.
     */
    fun toModel(): BadgeItem = BadgeItem(
        id = id,
        title = title,
        subtitle = subtitle,
        unlockedImage = unlockedImage,
        unlockedDescription = unlockedDescription,
        pdfLink = pdfLink,
        showPeopleWhoUnlockedTheBadge = show_people_who_unlocked_the_badge
    )
}
