/*
 * Lists four orderings for enrollment lists and exposes them as a Kotlin EnumEntries list, built
 * once from values() in declaration order.
 */
package com.evrinex.core.enrollment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnrollmentSortOrder {
    DATE_INVITED,
    EXPIRATION_DATE,
    PENDING_FIRST,
    SHOPPED_FIRST;

    static private final EnumEntries<EnrollmentSortOrder> entries = EnumEntriesKt.<EnrollmentSortOrder>enumEntries(EnrollmentSortOrder.values());

    static public EnumEntries<EnrollmentSortOrder> getEntries() {
        return entries;
    }
}
