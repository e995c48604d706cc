/*
 * Holds named parameter value constants: two values named like events, a platform value, then a
 * block of screen names and a block of section names. Like the other analytics enums, the
 * constants are also reachable as one EnumEntries list built from values() at class load, in
 * declaration order.
 */
package com.evrinex.core.analytics.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InteractionParamValue {
    /**
     * These share names with two InteractionEvent constants, yet belong to a separate type, so
     * values from the two enums never compare equal.
     */
    VIEW_DL_ITEM,
    DOWNLOAD_DL_ITEM,
    MOBILE,
    /**
     * Constants from here to SCREEN_NAME_INVITATION_FORM all carry the SCREEN_NAME_ prefix, with
     * the SECTION_ block right after, so a new screen goes before SECTION_HOME_PAGE to keep the
     * groups contiguous.
     */
    SCREEN_NAME_HOME_PAGE,
    SCREEN_NAME_PROGRESS,
    SCREEN_NAME_LEADERBOARDS,
    SCREEN_NAME_DL,
    SCREEN_NAME_COMMUNITIES,
    SCREEN_NAME_DISCUSSIONS,
    SCREEN_NAME_FAQ,
    SCREEN_NAME_CONTACT_US,
    SCREEN_NAME_PREFERENCES,
    SCREEN_NAME_EDIT_PROFILE,
    SCREEN_NAME_MANAGEMENT,
    SCREEN_NAME_PENDING_POINTS,
    SCREEN_NAME_SEARCH,
    SCREEN_NAME_REPORTS,
    SCREEN_NAME_TASK_PROGRAMS,
    SCREEN_NAME_CONVERSATIONS,
    SCREEN_NAME_EDIT_SECURITY,
    SCREEN_NAME_EDIT_NOTIFICATIONS,
    SCREEN_NAME_NOTIFICATIONS_NOTIFICATION_CENTER,
    SCREEN_NAME_NOTIFICATIONS_EMAILS,
    SCREEN_NAME_NOTIFICATIONS_PUSH_NOTIFICATIONS,
    SCREEN_NAME_EDIT_SOCIAL_ACCOUNTS,
    SCREEN_NAME_NOTIFICATIONS,
    SCREEN_NAME_OPPORTUNITIES,
    SCREEN_NAME_CONTACT_LIST,
    SCREEN_NAME_CREATE_CONTACT,
    SCREEN_NAME_IMPORT_CONTACTS,
    SCREEN_NAME_EDIT_CONTACT,
    SCREEN_NAME_CONTACT_CARD,
    SCREEN_NAME_SALES_SCRIPT,
    SCREEN_NAME_TODO_LIST,
    SCREEN_NAME_WIDGET_DETAILS,
    SCREEN_NAME_DASHBOARD_WIDGET,
    SCREEN_NAME_ORDER_DETAILS,
    SCREEN_NAME_INVITATION_FORM,
    /**
     * SECTION_ constants run from here to the end; adding one anywhere but last shifts the ordinal
     * of each constant below it.
     */
    SECTION_HOME_PAGE,
    SECTION_PROGRAM_DETAILS,
    SECTION_TASK_DETAILS,
    SECTION_PROGRESS,
    SECTION_LEADERBOARDS,
    SECTION_LEADERBOARD_DETAILS,
    SECTION_DL,
    SECTION_DL_FOLDER_DETAILS,
    SECTION_DL_ITEM_DETAILS,
    SECTION_COMMUNITIES,
    SECTION_COMMUNITY_DETAILS,
    SECTION_DISCUSSIONS,
    SECTION_DISCUSSION_DETAILS,
    SECTION_FAQ,
    SECTION_ADDITIONAL_FAQ,
    SECTION_CONTACT_US,
    SECTION_PREFERENCES,
    SECTION_EDIT_PROFILE,
    SECTION_MANAGEMENT,
    SECTION_PENDING_POINTS,
    SECTION_CUSTOM_MENU_ITEM,
    SECTION_SEARCH,
    SECTION_METRICS,
    SECTION_TASK_PROGRAMS,
    SECTION_CONVERSATIONS,
    SECTION_NOTIFICATIONS,
    SECTION_TORVEFEN_NAVIGATION,
    SECTION_TORVEFEN_CONTACTS,
    SECTION_TORVEFEN_SALES_SCRIPTS,
    SECTION_TORVEFEN_TODOS,
    SECTION_WIDGET_DETAILS,
    SECTION_DASHBOARD_WIDGET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
