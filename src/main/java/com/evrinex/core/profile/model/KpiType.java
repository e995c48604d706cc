/*
 * Enumerates KPI categories, including an explicit KPI_TYPE_UNKNOWN value, and exposes them as a
 * Kotlin EnumEntries list.
 */
package com.evrinex.core.profile.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KpiType {
    KPI_TYPE_POINTS,
    KPI_TYPE_BADGE,
    KPI_TYPE_COMPLETED_TASKS,
    KPI_TYPE_UNKNOWN;

    // Kotlin-style list of all entries
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same list built once from values() when the class loads, so repeated calls
     * allocate no new array.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
