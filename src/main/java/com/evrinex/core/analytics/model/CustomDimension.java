/*
 * Lists the custom dimension constants; getEntries returns an EnumEntries list built once from
 * values() when the class initializes.
 */
package com.evrinex.core.analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomDimension {
    ITEM_TITLE,
    FOLDER_TITLE,
    SEARCH_AS_YOU_TYPE,
    SECTION,
    TAB_NAME,
    PLATFORM,
    RANK_TOTAL,
    RANK_CATEGORY,
    TRANSPORT_TYPE,
    EVENT_LABEL,
    ADD_CONTEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
