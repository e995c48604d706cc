/*
 * Declares the interaction event constants and exposes them in declaration order through a cached
 * EnumEntries list built once at class load.
 */
package com.evrinex.core.analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Interaction events sent through EvrinexAnalytics; each constant names one tracked user action.
 * Renaming a constant changes its name() and valueOf lookups.
 */
public enum InteractionEvent {
    /**
     * Declaration order sets ordinal(), so inserting a constant above others shifts the ordinal of
     * every constant after it.
     */
    VIEW_DL_ITEM,
    DOWNLOAD_DL_ITEM,
    OPEN_FACEBOOK_CHATBOT,
    DOWNLOAD_BADGE_DIPLOMA,
    FIVE_MIN_SESSION,
    INTERNAL_SHARE_DL_ITEM,
    PUBLIC_SHARE_DL_ITEM,
    SCREEN_VIEW,
    SEARCH_RESULTS,
    HOMEPAGE_BANNER_CLICK,
    SEND_TO_CONTACT_SALES_SCRIPT,
    SEND_TO_CONTACT_DL_ITEM,
    COMPLETE_OUTREACH_EVENT,
    DECLINE_OUTREACH_EVENT,
    VIEW_SALES_SCRIPT,
    VIEW_TODO_ITEM,
    COMPLETE_TODO_ITEM,
    DECLINE_TODO_ITEM,
    START_CREATE_CONTACT,
    COMPLETE_CREATE_CONTACT,
    START_IMPORT_CONTACTS,
    COMPLETE_IMPORT_CONTACTS,
    EDIT_CONTACT,
    DELETE_CONTACT,
    FILTER_CONTACTS_TYPE,
    FILTER_CONTACTS_LABEL,
    OPEN_CONTACT_CHANNEL,
    VIEW_FULL_WIDGET,
    WIDGET_DASHBOARD_OVERVIEW,
    WIDGET_DASHBOARD_FILTER,
    WIDGET_DASHBOARD_CONTACT,
    LINK_WIDGET,
    START_ENROLLMENT,
    SUBMIT_ENROLLMENT_FORM,
    SHARE_ENROLLMENT,
    RESEND_ENROLLMENT,
    COMPLETE_ENROLLMENT,
    DECLINE_ENROLLMENT;

    /**
     * Built from values() a single time, so getEntries returns the same list on every call, while
     * each values() call clones the array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
