/*
 * Models community tabs as a sealed hierarchy that Gson fills through the runtime type factory
 * keyed on "type". Each subtype then maps to its matching CommunityTab model. Shared fields sit on
 * the base class with private setters, so no outside code can change them after parsing.
 */
package com.evrinex.data.community.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.community.model.CommunityTab

sealed class CommunityTabEntity {
    @SerializedName("@id")
    var hydraId: String? = null
        private set
    var id: String? = null
        private set
    var priority: Int = 0
        private set
    var title: String? = null
        private set
    var type: String? = null
        private set
    fun toModel(): CommunityTab {
        // The when covers every sealed subtype, so adding a subtype needs a new branch here. Null
        // texts become empty strings. For widget tabs, only the part of widget_location after the
        // first slash is kept: "widgets/home" gives "home", and a value with no slash passes
        // through whole.
        return when (val entity = this) {
            is CommunityLeaderboardsTabEntity ->
                CommunityTab.CommunityLeaderboardsTab(
                    hydraId.orEmpty(),
                    id.orEmpty(),
                    title.orEmpty(),
                    priority
                )
            is CommunityTasksTabEntity ->
                CommunityTab.CommunityTasksTab(hydraId.orEmpty(), id.orEmpty(), title.orEmpty(), priority)
            is CommunityWidgetsTabEntity ->
                CommunityTab.CommunityWidgetsTab(hydraId.orEmpty(),
                    id.orEmpty(),
                    title.orEmpty(),
                    priority,
                    entity.widget_location.substringAfter("/")
                )
        }
    }

    /**
     * The leaderboards and tasks tabs add no fields beyond the base ones.
     */
    object CommunityLeaderboardsTabEntity : CommunityTabEntity()
    object CommunityTasksTabEntity : CommunityTabEntity()
    data class CommunityWidgetsTabEntity(
        val widget_location: String
    ) : CommunityTabEntity()
}
