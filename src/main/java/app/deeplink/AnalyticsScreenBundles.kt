/*
 * Builds the Android Bundle that describes a screen for an analytics screen-view event.
 * createScreenBundle matches the screen's exact Java class and picks a screen name and an optional
 * section, then hands them to buildScreenBundle. buildScreenBundle writes the two entries
 * "screen_name" and "screen_class", and adds a section entry only when a section is given. The
 * branches name screens in three ways. Some use a fixed name and ignore the caller's screenName.
 * Some use the caller's name and fall back to the class's simple name. The rest use the caller's
 * name and fall back to a fixed name. The class keeps no state, so every call depends only on its
 * arguments.
 */
package app.deeplink

import android.os.Bundle
import androidx.core.os.bundleOf
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.evrinex.bundleChat.view.FragmentMenuConversations
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.FragmentEvveVex
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewDLItemScreen
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewFolderScreen
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.community.view.MenuCommunitiesHostFragment
import com.evrinex.evrinex.core.contact.view.ui.FragmentContactUs
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionDetailsActivity
import com.evrinex.evrinex.core.discussion.view.ui.DiscussionsFragment
import com.evrinex.evrinex.core.discussion.view.ui.FilteredDiscussionsActivity
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.evrinex.evrinex.core.faq.presentation.list.FragmentFAQ
import com.evrinex.evrinex.core.leaderboards.view.FragmentMenuLeaderboards
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen
import com.evrinex.evrinex.core.management.ui.FragmentManagement
import com.evrinex.evrinex.core.ncenter.view.NCenterScreen
import com.evrinex.evrinex.core.torvefen.TorveFenNavigationFragment
import com.evrinex.evrinex.core.orders.view.OrderDetailsFragment
import com.evrinex.evrinex.core.profile.presentation.EditProfileScreen
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import com.evrinex.evrinex.core.program.view.ui.TaskProgramsScreen
import com.evrinex.evrinex.core.reports.FragmentMenuReport
import com.evrinex.evrinex.core.reports.FragmentMenuReports
import com.evrinex.evrinex.core.review.view.ui.ReportReviewActivity
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.security.ChangePasswordScreen
import com.evrinex.evrinex.core.settings.ui.FragmentMenuSettings
import com.evrinex.evrinex.core.settings.ui.NotificationSettingsMenu
import com.evrinex.evrinex.core.settings.ui.NotificationTransportSettings
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.list.FragmentMenuTask
import com.evrinex.evrinex.core.widget.view.FragmentDownlineUsers
import com.evrinex.evrinex.core.widget.view.FragmentMenuProgress
import com.evrinex.evrinex.core.widget.view.WidgetDetailsActivity
import app.downline.DownlineFragment

/**
 * Has no fields, so one instance can be shared or a new one created for each event without any
 * difference in output.
 */
class AnalyticsScreenBundles {

    /**
     * The type parameter only types the clazz argument. "screen_class" always comes from
     * clazz.simpleName, even when screenName is derived from something else, so two classes that
     * share a branch still report different classes.
     */
    private fun <T> buildScreenBundle(
        clazz: Class<T>,
        screenName: String,
        section: InteractionParamValue? = null,
    ) = bundleOf(
        "screen_name" to screenName,
        "screen_class" to clazz.simpleName,
    ).apply {
        // A null section adds no key at all, not a null value. A bundle from the fallback branch
        // therefore holds exactly the two screen keys. The key and value strings come from the
        // InteractionParam and InteractionParamValue mapping helpers, not from literals here.
        section?.let {
            putString(InteractionParam.SECTION.toAnalyticsParam(), it.toAnalyticsParamValue())
        }
    }

    /**
     * The when compares Class objects by equality, so only the exact listed classes match. A
     * subclass of a listed screen, or any unlisted class, takes the else branch. That branch sends
     * no section and uses screenName, or the class's simple name when screenName is null.
     */
    fun createScreenBundle(clazz: Class<*>, screenName: String?): Bundle {
        return when (clazz) {
            // Fixed-name style: the caller's screenName is ignored. A call with
            // (FragmentMenuTask::class.java, "Anything") still reports the home-page screen name
            // and the home-page section.
            FragmentMenuTask::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_HOME_PAGE.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_HOME_PAGE
            )

            // Caller-name style: for example, a null screenName gives "BraraNiaScreen" as the
            // name, while "Summer Program" is passed through unchanged. The section is always
            // program details.
            BraraNiaScreen::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_PROGRAM_DETAILS
            )

            UserTaskDetailsActivity::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_TASK_DETAILS
            )

            FragmentMenuProgress::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_PROGRESS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_PROGRESS
            )

            FragmentMenuLeaderboards::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_LEADERBOARDS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_LEADERBOARDS
            )

            LeaderboardDetailsScreen::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_LEADERBOARD_DETAILS
            )

            FragmentEvveVex::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_DL.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_DL
            )

            ViewFolderScreen::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_DL_FOLDER_DETAILS
            )

            ViewDLItemScreen::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_DL_ITEM_DETAILS
            )

            MenuCommunitiesHostFragment::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_COMMUNITIES.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_COMMUNITIES
            )

            CommunityDetailsActivity::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_COMMUNITY_DETAILS
            )

            // Both classes get the same name and section, but "screen_class" still tells them
            // apart because each passes its own clazz.
            DiscussionsFragment::class.java, FilteredDiscussionsActivity::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_DISCUSSIONS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_DISCUSSIONS
            )

            DiscussionDetailsActivity::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_DISCUSSION_DETAILS
            )

            FragmentFAQ::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_FAQ.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_FAQ
            )

            // The details screen reports the additional-FAQ section, not the FAQ list's section.
            FAQDetailsScreen::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_ADDITIONAL_FAQ
            )

            FragmentContactUs::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_CONTACT_US.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_CONTACT_US
            )

            FragmentMenuSettings::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_PREFERENCES.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_PREFERENCES
            )

            EditProfileScreen::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_EDIT_PROFILE.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_EDIT_PROFILE
            )

            FragmentManagement::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_MANAGEMENT.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_MANAGEMENT
            )

            ReportReviewActivity::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_PENDING_POINTS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_PENDING_POINTS
            )

            GlobalSearchScreen::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_SEARCH.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_SEARCH
            )

            // The singular FragmentMenuReport takes the caller's name with the custom-menu-item
            // section. The plural FragmentMenuReports below uses a fixed reports name with the
            // metrics section.
            FragmentMenuReport::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_CUSTOM_MENU_ITEM
            )

            FragmentMenuReports::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_REPORTS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_METRICS
            )

            TaskProgramsScreen::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_TASK_PROGRAMS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_TASK_PROGRAMS
            )

            FragmentMenuConversations::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_CONVERSATIONS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_CONVERSATIONS
            )

            // Shares the conversations section with the list screen above, but reports the
            // caller-supplied name rather than a fixed one.
            MessagingActivity::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_CONVERSATIONS
            )

            // This and the next two branches report under the preferences section, the same
            // section as FragmentMenuSettings, and differ only in their names.
            NotificationSettingsMenu::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_EDIT_NOTIFICATIONS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_PREFERENCES
            )

            ChangePasswordScreen::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_EDIT_SECURITY.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_PREFERENCES
            )

            NotificationTransportSettings::class.java -> buildScreenBundle(
                clazz,
                screenName ?: clazz.simpleName,
                InteractionParamValue.SECTION_PREFERENCES
            )

            NCenterScreen::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_NOTIFICATIONS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_NOTIFICATIONS
            )

            // Third style: a non-null screenName wins, and a null one falls back to a fixed
            // opportunities name instead of the class's simple name.
            TorveFenNavigationFragment::class.java -> buildScreenBundle(
                clazz,
                screenName
                    ?: InteractionParamValue.SCREEN_NAME_OPPORTUNITIES.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_TORVEFEN_NAVIGATION
            )

            WidgetDetailsActivity::class.java -> buildScreenBundle(
                clazz,
                screenName
                    ?: InteractionParamValue.SCREEN_NAME_WIDGET_DETAILS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_WIDGET_DETAILS
            )

            // Both classes share the dashboard-widget name fallback and section. A caller-provided
            // screenName still overrides the name.
            DownlineFragment::class.java, FragmentDownlineUsers::class.java -> buildScreenBundle(
                clazz,
                screenName
                    ?: InteractionParamValue.SCREEN_NAME_DASHBOARD_WIDGET.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_DASHBOARD_WIDGET
            )

            // Fixed name, with the same widget-details section that WidgetDetailsActivity uses.
            OrderDetailsFragment::class.java -> buildScreenBundle(
                clazz,
                InteractionParamValue.SCREEN_NAME_ORDER_DETAILS.toAnalyticsParamValue(),
                InteractionParamValue.SECTION_WIDGET_DETAILS
            )

            else -> buildScreenBundle(clazz, screenName ?: clazz.simpleName)
        }
    }


}
