/*
 * Lists the statuses a task can take, with an entries list built once from values() when the enum
 * loads.
 */
package com.evrinex.core.task.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskStatus {
    ACTIVE,
    ARCHIVED,
    DRAFT,
    EXPIRED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
