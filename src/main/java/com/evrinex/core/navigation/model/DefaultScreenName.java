/*
 * Names the screens a navigation item can point to, with UNKNOWN as an extra constant, and exposes
 * them through a Kotlin EnumEntries list.
 */
package com.evrinex.core.navigation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DefaultScreenName {
    ACTIVITY,
    COMMUNITIES,
    CONTACT_US,
    CUSTOM_CONTENT,
    CUSTOM_FAQ,
    CUSTOM_REPORT,
    DIGITAL_LIBRARY,
    DISCUSSIONS,
    FAQ,
    HOME,
    LEADERBOARDS,
    MANAGEMENT,
    MESSAGES,
    MORE,
    PROGRESS,
    PREFERENCES,
    REPORTS,
    OPP_MAN,
    TO_DO_LIST,
    CONTACT_LIST,
    ENROLLMENT_LIST,
    UNKNOWN;

    /**
     * The list follows declaration order, so any use of ordinal or entries index shifts if
     * constants are inserted or reordered.
     */
    static private final EnumEntries<DefaultScreenName> entries = EnumEntriesKt.<DefaultScreenName>enumEntries(DefaultScreenName.values());

    static public EnumEntries<DefaultScreenName> getEntries() {
        return entries;
    }
}
