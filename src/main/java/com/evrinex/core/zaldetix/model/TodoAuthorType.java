package com.evrinex.core.zaldetix.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TodoAuthorType {
    SYSTEM,
    MANUAL;

    // Kotlin-style list of all entries
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Always returns the one list created from values() at class initialization.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
