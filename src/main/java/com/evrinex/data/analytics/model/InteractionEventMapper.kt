/*
 * Maps each InteractionEvent to three strings reported to analytics: the logged event name, an
 * action and a category. EvrinexAnalyticsImpl sends the last two as event_action and
 * event_category. Several events share one action or one category, so those two values group
 * related events, while each event has its own name. Each mapping is a when with no else branch,
 * so the compiler needs every InteractionEvent value listed, and a new event won't build until all
 * three functions map it. The strings are written out rather than built from enum names, so
 * renaming a constant leaves the reported values unchanged.
 */
package com.evrinex.data.analytics.model

import com.evrinex.core.analytics.model.InteractionEvent

const val EVENT_CATEGORY_DL_ITEM = "dl_item"
const val EVENT_CATEGORY_SALES_SCRIPT = "sales_script"

/**
 * Returns the name passed to FirebaseAnalytics.logEvent. Many names are simply the enum name in
 * lowercase, but not all of them. COMPLETE_OUTREACH_EVENT gives "complete_outreach",
 * OPEN_CONTACT_CHANNEL gives "open_comm_channel_contact", the DL_ITEM events keep "DL" in
 * capitals, and the enrollment events are spelled "enrolment". Editing any string changes the
 * reported event name.
 */
fun InteractionEvent.toAnalyticsEvent(): String {
    return when (this) {
        InteractionEvent.VIEW_DL_ITEM -> "view_DL_item"
        InteractionEvent.DOWNLOAD_DL_ITEM -> "download_DL_item"
        InteractionEvent.OPEN_FACEBOOK_CHATBOT -> "open_facebook_chatbot"
        InteractionEvent.DOWNLOAD_BADGE_DIPLOMA -> "download_badge_diploma"
        InteractionEvent.FIVE_MIN_SESSION -> "five_min_session"
        InteractionEvent.INTERNAL_SHARE_DL_ITEM -> "internal_share_DL_item"
        InteractionEvent.PUBLIC_SHARE_DL_ITEM -> "public_share_DL_item"
        InteractionEvent.SCREEN_VIEW -> "screen_view"
        InteractionEvent.SEARCH_RESULTS -> "search_results"
        InteractionEvent.HOMEPAGE_BANNER_CLICK -> "homepage_banner_click"
        InteractionEvent.SEND_TO_CONTACT_SALES_SCRIPT -> "send_to_contact_sales_script"
        InteractionEvent.SEND_TO_CONTACT_DL_ITEM -> "send_to_contact_DL_item"
        InteractionEvent.COMPLETE_OUTREACH_EVENT -> "complete_outreach"
        InteractionEvent.DECLINE_OUTREACH_EVENT -> "decline_outreach"
        InteractionEvent.VIEW_SALES_SCRIPT -> "view_sales_script"
        InteractionEvent.VIEW_TODO_ITEM -> "view_todo_item"
        InteractionEvent.COMPLETE_TODO_ITEM -> "complete_todo_item"
        InteractionEvent.DECLINE_TODO_ITEM -> "decline_todo_item"
        InteractionEvent.START_CREATE_CONTACT -> "start_create_contact"
        InteractionEvent.COMPLETE_CREATE_CONTACT -> "complete_create_contact"
        InteractionEvent.START_IMPORT_CONTACTS -> "start_import_contacts"
        InteractionEvent.COMPLETE_IMPORT_CONTACTS -> "complete_import_contacts"
        InteractionEvent.EDIT_CONTACT -> "edit_contact"
        InteractionEvent.DELETE_CONTACT -> "delete_contact"
        InteractionEvent.FILTER_CONTACTS_TYPE -> "filter_contacts_type"
        InteractionEvent.FILTER_CONTACTS_LABEL -> "filter_contacts_label"
        InteractionEvent.OPEN_CONTACT_CHANNEL -> "open_comm_channel_contact"
        InteractionEvent.VIEW_FULL_WIDGET -> "view_full_widget"
        // The dashboard widget names put the group before the verb, so WIDGET_DASHBOARD_FILTER
        // becomes "dashboard_widget_view_filter_preset", which ends in its action
        // "view_filter_preset".
        InteractionEvent.WIDGET_DASHBOARD_OVERVIEW -> "dashboard_widget_open_overview"
        InteractionEvent.WIDGET_DASHBOARD_FILTER -> "dashboard_widget_view_filter_preset"
        InteractionEvent.WIDGET_DASHBOARD_CONTACT -> "dashboard_widget_contact_customer"
        InteractionEvent.LINK_WIDGET -> "click_link_widget"
        InteractionEvent.START_ENROLLMENT -> "start_enrolment_link"
        InteractionEvent.SUBMIT_ENROLLMENT_FORM -> "form_submit_enrolment_link"
        InteractionEvent.SHARE_ENROLLMENT -> "share_enrolment_link"
        InteractionEvent.RESEND_ENROLLMENT -> "reshare_enrolment_link"
        InteractionEvent.COMPLETE_ENROLLMENT -> "complete_enrolment_link"
        InteractionEvent.DECLINE_ENROLLMENT -> "decline_enrolment_link"
    }
}

fun InteractionEvent.toAction(): String {
    return when (this) {
        InteractionEvent.VIEW_DL_ITEM,
        InteractionEvent.VIEW_SALES_SCRIPT,
        InteractionEvent.VIEW_TODO_ITEM -> "view"
        InteractionEvent.DOWNLOAD_DL_ITEM,
        InteractionEvent.DOWNLOAD_BADGE_DIPLOMA -> "download"
        InteractionEvent.OPEN_FACEBOOK_CHATBOT,
        InteractionEvent.VIEW_FULL_WIDGET -> "open"
        InteractionEvent.FIVE_MIN_SESSION -> "spend_five_min"
        InteractionEvent.INTERNAL_SHARE_DL_ITEM -> "internal_share"
        InteractionEvent.PUBLIC_SHARE_DL_ITEM -> "public_share"
        // sendInteractionEvent adds no action or category for SCREEN_VIEW, so this value isn't
        // attached there.
        InteractionEvent.SCREEN_VIEW -> "screen_view"
        InteractionEvent.SEARCH_RESULTS -> "search"
        InteractionEvent.HOMEPAGE_BANNER_CLICK,
        InteractionEvent.LINK_WIDGET -> "click"
        InteractionEvent.SEND_TO_CONTACT_SALES_SCRIPT,
        InteractionEvent.SEND_TO_CONTACT_DL_ITEM -> "send_to_contact"
        InteractionEvent.COMPLETE_OUTREACH_EVENT,
        InteractionEvent.COMPLETE_TODO_ITEM,
        InteractionEvent.COMPLETE_ENROLLMENT -> "complete"
        InteractionEvent.DECLINE_OUTREACH_EVENT,
        InteractionEvent.DECLINE_TODO_ITEM,
        InteractionEvent.DECLINE_ENROLLMENT -> "decline"
        InteractionEvent.START_CREATE_CONTACT -> "start_create"
        InteractionEvent.COMPLETE_CREATE_CONTACT -> "complete_create"
        InteractionEvent.START_IMPORT_CONTACTS -> "start_import"
        InteractionEvent.COMPLETE_IMPORT_CONTACTS -> "complete_import"
        InteractionEvent.EDIT_CONTACT -> "edit"
        InteractionEvent.DELETE_CONTACT -> "delete"
        InteractionEvent.FILTER_CONTACTS_TYPE,
        InteractionEvent.FILTER_CONTACTS_LABEL -> "filter_contacts"
        // Opening a contact's channel is reported with the action "outreach", while its category
        // stays "contact".
        InteractionEvent.OPEN_CONTACT_CHANNEL -> "outreach"
        InteractionEvent.WIDGET_DASHBOARD_OVERVIEW -> "open_overview"
        InteractionEvent.WIDGET_DASHBOARD_FILTER -> "view_filter_preset"
        InteractionEvent.WIDGET_DASHBOARD_CONTACT -> "contact_customer"
        InteractionEvent.START_ENROLLMENT -> "start"
        InteractionEvent.SUBMIT_ENROLLMENT_FORM -> "form_submit"
        InteractionEvent.SHARE_ENROLLMENT -> "share"
        InteractionEvent.RESEND_ENROLLMENT -> "reshare"
    }
}

fun InteractionEvent.toCategory(): String {
    return when (this) {
        InteractionEvent.VIEW_DL_ITEM,
        InteractionEvent.DOWNLOAD_DL_ITEM,
        InteractionEvent.INTERNAL_SHARE_DL_ITEM,
        InteractionEvent.PUBLIC_SHARE_DL_ITEM,
        InteractionEvent.SEND_TO_CONTACT_DL_ITEM -> "DL_item"
        InteractionEvent.OPEN_FACEBOOK_CHATBOT -> "facebook_chatbot"
        InteractionEvent.DOWNLOAD_BADGE_DIPLOMA -> "badge"
        InteractionEvent.FIVE_MIN_SESSION -> "session"
        InteractionEvent.SCREEN_VIEW -> "screen_view"
        InteractionEvent.SEARCH_RESULTS -> "search"
        InteractionEvent.HOMEPAGE_BANNER_CLICK -> "homepage_banner"
        InteractionEvent.SEND_TO_CONTACT_SALES_SCRIPT,
        InteractionEvent.VIEW_SALES_SCRIPT -> "sales_script"
        InteractionEvent.COMPLETE_OUTREACH_EVENT,
        InteractionEvent.DECLINE_OUTREACH_EVENT -> "outreach"
        InteractionEvent.VIEW_TODO_ITEM,
        InteractionEvent.COMPLETE_TODO_ITEM,
        InteractionEvent.DECLINE_TODO_ITEM -> "todo_item"
        // Create, import and filter act on the whole contacts list, while edit, delete and opening
        // a channel below act on a single contact.
        InteractionEvent.START_CREATE_CONTACT,
        InteractionEvent.COMPLETE_CREATE_CONTACT,
        InteractionEvent.START_IMPORT_CONTACTS,
        InteractionEvent.COMPLETE_IMPORT_CONTACTS,
        InteractionEvent.FILTER_CONTACTS_TYPE,
        InteractionEvent.FILTER_CONTACTS_LABEL -> "contacts_list"
        InteractionEvent.EDIT_CONTACT,
        InteractionEvent.DELETE_CONTACT,
        InteractionEvent.OPEN_CONTACT_CHANNEL -> "contact"
        InteractionEvent.VIEW_FULL_WIDGET -> "widget"
        InteractionEvent.WIDGET_DASHBOARD_OVERVIEW,
        InteractionEvent.WIDGET_DASHBOARD_FILTER,
        InteractionEvent.WIDGET_DASHBOARD_CONTACT -> "dashboard_widget"
        InteractionEvent.LINK_WIDGET -> "link_widget"
        // All six enrolment link events share this category, so only their action and event name
        // separate them.
        InteractionEvent.START_ENROLLMENT,
        InteractionEvent.SUBMIT_ENROLLMENT_FORM,
        InteractionEvent.SHARE_ENROLLMENT,
        InteractionEvent.RESEND_ENROLLMENT,
        InteractionEvent.COMPLETE_ENROLLMENT,
        InteractionEvent.DECLINE_ENROLLMENT -> "enrolment_link"
    }
}
