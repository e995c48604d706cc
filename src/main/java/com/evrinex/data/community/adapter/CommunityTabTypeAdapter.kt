/*
 * Builds a Gson factory that reads the JSON "type" field of each community tab and picks the
 * CommunityTabEntity subtype to deserialize into. This lets tabs of different kinds share one
 * list. The three constants are the discriminator values that appear in that field.
 */
package com.evrinex.data.community.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.community.entity.CommunityTabEntity
import com.evrinex.data.util.RuntimeTypeAdapterFactory

private const val COMMUNITY_TAB_TYPE_TASKS = "community.tab.task"
private const val COMMUNITY_TAB_TYPE_WIDGETS = "community.tab.widget_location"
private const val COMMUNITY_TAB_TYPE_LEADERBOARDS = "community.tab.leaderboard"

/**
 * Each label maps to exactly one subtype, so the constant strings must match the server's "type"
 * values character for character.
 */
fun createCommunityTabTypeAdapter(): TypeAdapterFactory =
    RuntimeTypeAdapterFactory.of(CommunityTabEntity::class.java, "type")
        .registerSubtype(
            CommunityTabEntity.CommunityTasksTabEntity::class.java,
            COMMUNITY_TAB_TYPE_TASKS
        )
        .registerSubtype(
            CommunityTabEntity.CommunityLeaderboardsTabEntity::class.java,
            COMMUNITY_TAB_TYPE_LEADERBOARDS
        )
        .registerSubtype(
            CommunityTabEntity.CommunityWidgetsTabEntity::class.java,
            COMMUNITY_TAB_TYPE_WIDGETS
        )
