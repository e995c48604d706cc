/*
 * Enumerates three URL kinds, INSTAGRAM, LINKEDIN and FACEBOOK, and exposes them as a Kotlin
 * EnumEntries list built once.
 */
package com.evrinex.core.torvefen.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UrlType {

    INSTAGRAM,

    LINKEDIN,

    FACEBOOK;

    // Kotlin-style list of all entries
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns that one shared instance on every call instead of cloning values().
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
