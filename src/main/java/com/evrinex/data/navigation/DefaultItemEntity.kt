/*
 * Maps a navigation entry's screen key onto a DefaultScreenName and wraps it in a Screen model.
 * The children list holds report entries that toModel here does not touch; NavigationEntity maps
 * them when the screen is "reports".
 */
package com.evrinex.data.navigation

import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.core.navigation.model.Screen

data class DefaultItemEntity(
    val screen: String,
    val children: List<NavigationEntity.NavigationEntityReport>?
){
    /**
     * Matching is exact and case-sensitive, so "Home" or any unlisted key falls to UNKNOWN instead
     * of failing. Note that "invitation_tracker" gives ENROLLMENT_LIST, and "contact" gives
     * CONTACT_LIST, which is separate from "contact_us".
     */
    fun toModel() = Screen(when(screen){
        "management" -> DefaultScreenName.MANAGEMENT
        "opportunity_manager" -> DefaultScreenName.OPP_MAN
        "activity" -> DefaultScreenName.ACTIVITY
        "leaderboards" -> DefaultScreenName.LEADERBOARDS
        "progress" -> DefaultScreenName.PROGRESS
        "communities" -> DefaultScreenName.COMMUNITIES
        "messages" -> DefaultScreenName.MESSAGES
        "faq" -> DefaultScreenName.FAQ
        "home" -> DefaultScreenName.HOME
        "to_do" -> DefaultScreenName.TO_DO_LIST
        "digital_library" -> DefaultScreenName.DIGITAL_LIBRARY
        "contact_us" -> DefaultScreenName.CONTACT_US
        "discussions" -> DefaultScreenName.DISCUSSIONS
        "contact" -> DefaultScreenName.CONTACT_LIST
        "reports" -> DefaultScreenName.REPORTS
        "invitation_tracker" -> DefaultScreenName.ENROLLMENT_LIST
        "preferences" -> DefaultScreenName.PREFERENCES
        else -> DefaultScreenName.UNKNOWN
    })
}
