/*
 * Translates each InteractionParamValue constant into the fixed string reported as an analytics
 * parameter value. A single exhaustive when does all the work, with no state and no lookup table.
 * Screen-name constants yield human-readable, title-cased labels, section constants yield
 * lowercase snake_case keys, and a few action and platform values sit at the top.
 */
package com.evrinex.data.analytics.model

import com.evrinex.core.analytics.model.InteractionParamValue

/**
 * The when is used as an expression and has no else branch, so adding a constant to
 * InteractionParamValue stops compilation here until that constant is given a string; no value can
 * fall through unmapped. Each call returns a non-empty literal and never null.
 */
fun InteractionParamValue.toAnalyticsParamValue(): String {
    return when (this) {
        // Action values are lowercase verb phrases, unlike the capitalised screen labels below,
        // and changing this text changes what is recorded for that action.
        InteractionParamValue.VIEW_DL_ITEM -> "view DL item"
        InteractionParamValue.DOWNLOAD_DL_ITEM -> "download DL item"
        // This is a platform value, not a screen or a section.
        InteractionParamValue.MOBILE -> "Mobile"
        InteractionParamValue.SCREEN_NAME_HOME_PAGE -> "Homepage"
        InteractionParamValue.SCREEN_NAME_PROGRESS -> "Progress"
        InteractionParamValue.SCREEN_NAME_LEADERBOARDS -> "Leaderboards"
        InteractionParamValue.SCREEN_NAME_DL -> "Digital library"
        InteractionParamValue.SCREEN_NAME_COMMUNITIES -> "Communities"
        InteractionParamValue.SCREEN_NAME_DISCUSSIONS -> "Discussions"
        InteractionParamValue.SCREEN_NAME_FAQ -> "FAQ"
        InteractionParamValue.SCREEN_NAME_CONTACT_US -> "Contact us"
        InteractionParamValue.SCREEN_NAME_PREFERENCES -> "Preferences"
        InteractionParamValue.SCREEN_NAME_EDIT_PROFILE -> "Edit profile"
        InteractionParamValue.SCREEN_NAME_MANAGEMENT -> "Management"
        InteractionParamValue.SCREEN_NAME_PENDING_POINTS -> "Pending points"
        InteractionParamValue.SCREEN_NAME_SEARCH -> "Search"
        InteractionParamValue.SCREEN_NAME_REPORTS -> "Reports"
        InteractionParamValue.SCREEN_NAME_TASK_PROGRAMS -> "Task programs"
        InteractionParamValue.SCREEN_NAME_CONVERSATIONS -> "Conversations"
        InteractionParamValue.SCREEN_NAME_EDIT_SECURITY -> "Edit security"
        InteractionParamValue.SCREEN_NAME_EDIT_NOTIFICATIONS -> "Edit notifications"
        // Notification sub-screens use a "Notifications: " prefix before the sub-screen name, e.g.
        // SCREEN_NAME_NOTIFICATIONS_EMAILS gives "Notifications: Emails", while plain
        // SCREEN_NAME_NOTIFICATIONS below gives just "Notifications".
        InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_NOTIFICATION_CENTER -> "Notifications: Notification center"
        InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_EMAILS -> "Notifications: Emails"
        InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_PUSH_NOTIFICATIONS -> "Notifications: Push notifications"
        InteractionParamValue.SCREEN_NAME_EDIT_SOCIAL_ACCOUNTS -> "Edit social accounts"
        InteractionParamValue.SCREEN_NAME_NOTIFICATIONS -> "Notifications"
        InteractionParamValue.SCREEN_NAME_OPPORTUNITIES -> "Opportunities"
        InteractionParamValue.SCREEN_NAME_CONTACT_LIST -> "Contacts list"
        InteractionParamValue.SCREEN_NAME_CREATE_CONTACT -> "Create contact"
        InteractionParamValue.SCREEN_NAME_IMPORT_CONTACTS -> "Import contacts"
        InteractionParamValue.SCREEN_NAME_EDIT_CONTACT -> "Edit contact"
        InteractionParamValue.SCREEN_NAME_CONTACT_CARD -> "Contact card"
        InteractionParamValue.SCREEN_NAME_SALES_SCRIPT -> "Sales scripts"
        InteractionParamValue.SCREEN_NAME_TODO_LIST -> "To-Do list"
        InteractionParamValue.SCREEN_NAME_WIDGET_DETAILS -> "Widget details"
        InteractionParamValue.SCREEN_NAME_DASHBOARD_WIDGET -> "Dashboard details"
        InteractionParamValue.SCREEN_NAME_ORDER_DETAILS -> "Order details"
        InteractionParamValue.SCREEN_NAME_INVITATION_FORM -> "Enrolment link form"
        // Section keys are not one-to-one: detail and sub-screen sections reuse their parent's
        // key. For example, SECTION_DL_FOLDER_DETAILS and SECTION_DL_ITEM_DETAILS both give
        // "digital_library", like SECTION_DL, so analytics cannot tell them apart by this value.
        InteractionParamValue.SECTION_HOME_PAGE -> "homepage"
        // Program details are reported under "task_programs", the same key that
        // SECTION_TASK_PROGRAMS uses further down.
        InteractionParamValue.SECTION_PROGRAM_DETAILS -> "task_programs"
        InteractionParamValue.SECTION_TASK_DETAILS -> "tasks"
        InteractionParamValue.SECTION_PROGRESS -> "progress"
        InteractionParamValue.SECTION_LEADERBOARDS -> "leaderboards"
        InteractionParamValue.SECTION_DL -> "digital_library"
        InteractionParamValue.SECTION_COMMUNITIES -> "communities"
        InteractionParamValue.SECTION_DISCUSSIONS -> "discussions"
        // The FAQ section key is "help", not "faq", and SECTION_ADDITIONAL_FAQ shares it.
        InteractionParamValue.SECTION_FAQ -> "help"
        InteractionParamValue.SECTION_CONTACT_US -> "contact_us"
        InteractionParamValue.SECTION_PREFERENCES -> "preferences"
        InteractionParamValue.SECTION_MANAGEMENT -> "management"
        InteractionParamValue.SECTION_CUSTOM_MENU_ITEM -> "custom_menu_item"
        InteractionParamValue.SECTION_TASK_PROGRAMS -> "task_programs"
        InteractionParamValue.SECTION_LEADERBOARD_DETAILS -> "leaderboards"
        InteractionParamValue.SECTION_DL_FOLDER_DETAILS -> "digital_library"
        InteractionParamValue.SECTION_DL_ITEM_DETAILS -> "digital_library"
        InteractionParamValue.SECTION_COMMUNITY_DETAILS -> "communities"
        InteractionParamValue.SECTION_DISCUSSION_DETAILS -> "discussions"
        // Edit profile and pending points report under the preferences and management keys
        // respectively, the same strings that SECTION_PREFERENCES and SECTION_MANAGEMENT produce.
        InteractionParamValue.SECTION_EDIT_PROFILE -> "preferences"
        InteractionParamValue.SECTION_PENDING_POINTS -> "management"
        InteractionParamValue.SECTION_SEARCH -> "search"
        InteractionParamValue.SECTION_ADDITIONAL_FAQ -> "help"
        InteractionParamValue.SECTION_METRICS -> "metrics"
        InteractionParamValue.SECTION_NOTIFICATIONS -> "notifications"
        InteractionParamValue.SECTION_CONVERSATIONS -> "conversations"
        // Each torvefen section keeps a "torvefen_" prefix on its key.
        InteractionParamValue.SECTION_TORVEFEN_NAVIGATION -> "torvefen_navigation"
        InteractionParamValue.SECTION_TORVEFEN_CONTACTS -> "torvefen_contacts"
        InteractionParamValue.SECTION_TORVEFEN_SALES_SCRIPTS -> "torvefen_sales_scripts"
        InteractionParamValue.SECTION_TORVEFEN_TODOS -> "torvefen_todos"
        InteractionParamValue.SECTION_WIDGET_DETAILS -> "widget_details"
        InteractionParamValue.SECTION_DASHBOARD_WIDGET -> "dashboard_widget"
    }
}
