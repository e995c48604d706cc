/*
 * Enumerates contact method kinds, plus an UNKNOWN constant, and exposes them as a Kotlin
 * EnumEntries list.
 */
package com.evrinex.core.dashboard.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactMethodType {
    CONVERSATION,
    UNKNOWN;

    /**
     * Built once from values(), so getEntries always returns this same list in declaration order.
     */
    static private final EnumEntries<ContactMethodType> entries = EnumEntriesKt.<ContactMethodType>enumEntries(ContactMethodType.values());

    static public EnumEntries<ContactMethodType> getEntries() {
        return entries;
    }
}
