/*
 * Models community tabs as a closed set of three kinds, each carrying shared identifiers, a title
 * and a sort priority; only the widgets kind adds a location.
 */
package com.evrinex.core.community.model

sealed class CommunityTab {
    abstract val hydraId: String
    abstract val id: String
    abstract val title: String
    abstract val priority: Int
    /**
     * Declared in the base class body, so the data classes' equals, hashCode and toString ignore
     * it, and copy() yields an instance with it back at 0.
     */
    var communityId: Long = 0

    data class CommunityWidgetsTab(
        override val hydraId: String,
        override val id: String,
        override val title: String,
        override val priority: Int,
        val location: String
    ) : CommunityTab()

    data class CommunityLeaderboardsTab(
        override val hydraId: String,
        override val id: String,
        override val title: String,
        override val priority: Int
    ) : CommunityTab()

    data class CommunityTasksTab(
        override val hydraId: String,
        override val id: String,
        override val title: String,
        override val priority: Int
    ) : CommunityTab()
}
