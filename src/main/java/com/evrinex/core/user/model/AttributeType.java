/*
 * Enumerates the input kinds a custom user attribute can have, from text and URL through date
 * pickers, numbers, boolean and TEL, plus UNKNOWN.
 */
package com.evrinex.core.user.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttributeType {
    CUSTOM_ATTRIBUTE_TYPE_TEXT,
    CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA,
    CUSTOM_ATTRIBUTE_TYPE_URL,
    CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER,
    CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER,
    CUSTOM_ATTRIBUTE_TYPE_INTEGER,
    CUSTOM_ATTRIBUTE_TYPE_FLOAT,
    CUSTOM_ATTRIBUTE_TYPE_BOOLEAN,
    CUSTOM_ATTRIBUTE_TYPE_TEL,
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
