/*
 * Classifies a level as achieved, current, next, upcoming or unknown, and exposes the constants
 * through a Kotlin EnumEntries list.
 */
package com.evrinex.core.newlevel.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LevelState {
    ACHIEVED,
    CURRENT,
    NEXT,
    UPCOMING,
    UNKNOWN;

    static private final EnumEntries<LevelState> entries = EnumEntriesKt.<LevelState>enumEntries(LevelState.values());

    static public EnumEntries<LevelState> getEntries() {
        return entries;
    }
}
