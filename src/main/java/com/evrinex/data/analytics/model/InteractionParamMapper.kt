/*
 * Maps each InteractionParam to the Bundle key it is reported under in analytics.
 * EvrinexAnalyticsImpl takes its event_category and event_action keys from here.
 */
package com.evrinex.data.analytics.model

import com.evrinex.core.analytics.model.InteractionParam

/**
 * Each key is the constant's name in lowercase. With no else branch, a new InteractionParam won't
 * compile until it gets a key here.
 */
fun InteractionParam.toAnalyticsParam(): String {
    return when (this) {
        InteractionParam.BADGE_NAME -> "badge_name"
        InteractionParam.EVENT_ACTION -> "event_action"
        InteractionParam.EVENT_CATEGORY -> "event_category"
        InteractionParam.EVENT_LABEL -> "event_label"
        InteractionParam.EVENT_VALUE -> "event_value"
        InteractionParam.TIMESTAMP -> "timestamp"
        InteractionParam.FOLDER_NAME -> "folder_name"
        InteractionParam.SECTION -> "section"
        InteractionParam.TAB_NAME -> "tab_name"
        InteractionParam.SEARCH_TERM -> "search_term"
        InteractionParam.SEARCH_COUNT -> "search_count"
        InteractionParam.ITEM_TITLE -> "item_title"
        InteractionParam.ADD_CONTEXT -> "add_context"
        InteractionParam.RANK_TOTAL -> "rank_total"
        InteractionParam.RANK_CATEGORY -> "rank_category"
        InteractionParam.TRANSPORT_TYPE -> "transport_type"
        InteractionParam.LINK_URL -> "link_url"
    }
}
