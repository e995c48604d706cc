/*
 * Chooses whether a navigation target opens in the app or in a browser; entries exposes both
 * constants in order.
 */
package com.evrinex.core.navigation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpenIn {
    APP,
    BROWSER;

    static private final EnumEntries<OpenIn> entries = EnumEntriesKt.<OpenIn>enumEntries(OpenIn.values());

    static public EnumEntries<OpenIn> getEntries() {
        return entries;
    }
}
