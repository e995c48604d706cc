/*
 * Maps a URL or notification payload string to app screens and starts them. handleUrl checks the
 * string against an ordered chain of predicates, each built from baseUrl plus a string resource.
 * The first match builds a list of intents: a HomeScreen intent tagged with extras, followed by a
 * detail-screen intent. filterHomeIntents then trims that list and startActivities launches it.
 * URLs that match no predicate go to a system chooser or back to the caller. Team-report URLs go
 * to the registered PageChangedListener, and other matches simply return true.
 */
package app.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.gson.Gson
import com.melaleuca.android.R
import com.evrinex.data.firebase.entity.CommonFirebaseResponse
import com.evrinex.data.oppmantodos.entity.TodoNewFirebaseResponse
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.RWApplication
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewDLItemScreen
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.ViewFolderScreen
import com.evrinex.evrinex.bundleTorveFen.todos.TodoListActivity
import com.evrinex.evrinex.core.community.view.CommunityDetailsActivity
import com.evrinex.evrinex.core.faq.presentation.details.FAQDetailsScreen
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.leaderboards.view.LeaderboardDetailsScreen
import com.evrinex.evrinex.core.profile.presentation.EditProfileScreen
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import com.evrinex.evrinex.core.program.view.ui.TaskProgramsScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.history.TaskHistoryScreen
import app.popup.PageChangedListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeepLinkHandler2(
    private val context: Context
) : KoinComponent {

    /**
     * When true, shouldOpenExternally hands most unmatched URLs back to the caller instead of
     * showing a chooser; it starts false.
     */
    private var externalLinksEnabled = false

    /**
     * Read only by userProfileIntent; when false, user-profile URLs produce no profile intent.
     */
    private var profileEnabled = true

    /**
     * Receives team-report URLs in handleUrl; if it was never set, those URLs are still reported
     * as handled.
     */
    private var pageChangedListener: PageChangedListener? = null

    /**
     * Created on first access to baseUrl.
     */
    private val urlProvider by lazy { UrlProvider() }

    /**
     * Supplies the current user's id for profileIntent and the access token for appendAccessToken.
     */
    private val userDataManager by inject<UserDataManager>()

    /**
     * Shared parser for notification payloads that reach handleUrl as a JSON string instead of a
     * URL.
     */
    private val gson = Gson()

    fun setOnPageChangedListener(listener: PageChangedListener) {
        pageChangedListener = listener
    }

    fun setExternalLinksEnabled(enabled: Boolean) {
        externalLinksEnabled = enabled
    }

    /**
     * @return true, if the url was handled here.
     *          Returns false, if url is not valid or should be handled by the caller.
     */
    fun handleUrl(url: String?): Boolean {
        // Null or blank input, and URLs carrying one of these four sort query strings, are
        // returned to the caller unhandled before any matching.
        if (url.isNullOrBlank() || url.contains("?order=name&direction=desc")
            || url.contains("?order=name&direction=asc")
            || url.contains("?order=pv&direction=desc")
            || url.contains("?order=pv&direction=asc")
        ) {
            return false
        }
        // Built up front for every URL, even when the matching branch later drops it or returns
        // early; NEW_TASK is needed because context may not be an Activity.
        val homeIntent = Intent(context, HomeScreen::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Branch order matters because most predicates use contains: each more specific pattern is
        // tested before the broader one it would also match, so DL file before DL menu, widget
        // users before users, and task history and task URLs before tasks.
        val intents = when {
            isHomePage(url) -> {
                homeIntent.putExtra("home_page_trigger_extra", "home_page_trigger_extra")
                listOf(homeIntent)
            }

            // With no current user, profileIntent is null and the list shrinks to just homeIntent,
            // or to nothing when the filter removes home. An empty list launches nothing, yet true
            // is still returned.
            isProfilePage(url) -> listOf(homeIntent, profileIntent()).filterHomeIntents()
            isEditProfilePage(url) -> listOf(homeIntent, editProfileIntent()).filterHomeIntents()
            isProgramPage(url) -> listOf<Intent>(homeIntent, braraNiaIntent(url)).filterHomeIntents()
            // isDlFilePage also requires the DL menu trigger, so it must come before isDlMenuPage
            // or file links would only open the menu.
            isDlFilePage(url) -> {
                homeIntent.putExtra("dl_page_trigger_extra", "dl_page_trigger_extra")
                listOf<Intent>(homeIntent, dlItemIntent(url)).filterHomeIntents()
            }

            isDlFolderPage(url) -> {
                homeIntent.putExtra("dl_page_trigger_extra", "dl_page_trigger_extra")
                listOf<Intent>(homeIntent, folderIntent(url)).filterHomeIntents()
            }

            isDlMenuPage(url) -> {
                homeIntent.putExtra("dl_page_trigger_extra", "dl_page_trigger_extra")
                listOf(homeIntent)
            }

            isLeaderboardsPage(url) -> {
                homeIntent.putExtra("leader_boards", "leader_boards")
                listOf(homeIntent)
            }

            // Three leaderboard URL shapes share one detail screen whose id is the raw last path
            // segment.
            isSpecificLeaderboardPage(url) || isAttributeLeaderboardPage(url) || isCommunityLeaderboardPage(url) -> listOf(
                homeIntent,
                leaderboardIntent(url)
            ).filterHomeIntents()

            isSpecificCommunityPage(url) -> listOf(homeIntent, communityIntent(url)).filterHomeIntents()
            isCommunitiesPage(url) -> {
                homeIntent.putExtra("communities", "communities")
                listOf(homeIntent)
            }

            // The discussions extra is set on homeIntent inside apply so it is present if the
            // filter keeps the home intent; a non-numeric id yields a null discussion intent,
            // which is filtered away.
            isSpecificDiscussionPage(url) -> listOf(homeIntent, discussionIntent(url)).apply { homeIntent.putExtra("discussions", "discussions") }
                .filterHomeIntents()

            isDiscussionsPage(url) -> {
                homeIntent.putExtra("discussions", "discussions")
                listOf(homeIntent)
            }

            isHelpPage(url) -> when {
                url.contains("#item") -> listOf(homeIntent, faqDetailIntent(url))
                isHelpDetailPage(url) -> listOf(homeIntent, faqSlugIntent(url)).filterHomeIntents()

                else -> {
                    homeIntent.putExtra("help_page_trigger_extra", "help_page_trigger_extra")
                    listOf(homeIntent)
                }
            }

            isContactUsPage(url) -> {
                homeIntent.putExtra("contact_us", "contact_us")
                listOf(homeIntent)
            }

            isConversationsPage(url) -> {
                homeIntent.putExtra("conversations", "conversations")
                listOf(homeIntent)
            }

            isReportPage(url) -> {
                // The slug is everything after the last slash; a trailing slash gives an empty
                // slug.
                val slug = url.substring(url.lastIndexOf("/") + 1)
                homeIntent.putExtra("custom_report_slug_extra", slug)
                homeIntent.putExtra("arrow_up_enabled_extra", true)
                homeIntent.putExtra("report_page_trigger_extra", "report_page_trigger_extra")
                listOf(homeIntent)
            }

            isTasksHistoryPage(url) -> listOf(homeIntent, taskHistoryIntent(url)).filterHomeIntents()
            isTasksUrlPage(url) -> listOf(homeIntent, userTaskIntent(url)).filterHomeIntents()
            isTasksPage(url) -> {
                homeIntent.putExtra("tasks", "tasks")
                listOf(homeIntent)
            }

            // Widget pages under users/ are handed back to the caller; this test must precede
            // isUsersPage, which would also match them.
            isWidgetUsersPage(url) -> return false
            isUsersPage(url) -> listOf(homeIntent, userProfileIntent(url)).filterHomeIntents()
            isTeamReportPage(url) -> {
                // No activity is started here; the listener decides what to do with the URL.
                pageChangedListener?.onPageChanged(url)
                return true
            }

            // The input here is a JSON payload, not a URL; every other predicate above has already
            // been tried against it.
            isTodoNotification(url) -> listOf(homeIntent, todoIntent(url))
            // Recognised app-open links are consumed without starting anything, since the app is
            // already in front.
            isOpenAppDeepLink(url) -> return true
            else -> {
                // With external links enabled, unmatched URLs go back to the caller unless they
                // use one of the messaging schemes in shouldOpenExternally.
                if (shouldOpenExternally(url)) return false
                // Only URLs under this exact prefix get the current user's access token appended
                // before viewing.
                val uri = if (url.startsWith("https://portal.example/")) {
                    Uri.parse(url.appendAccessToken())
                } else {
                    Uri.parse(url)
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    // A chooser with an empty title is used so the user picks the app; NEW_TASK is
                    // added again because the chooser is a separate intent.
                    val chooser = Intent.createChooser(intent, "")
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        R.string.message_chooser_intent_error,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                return true
            }
        }
        // startActivities puts the last intent on top, with earlier ones forming its back stack,
        // so HomeScreen sits under the detail screen when kept.
        val softIntents = intents.toTypedArray()
        if (softIntents.isNotEmpty()) context.startActivities(softIntents)
        return true
    }

    /**
     * Removes the HomeScreen intent unless RWApplication.isConfirmScreenOpen is true, then drops
     * nulls. For [home, profile] with no confirm screen open the result is [profile]; with it open
     * the result is [home, profile].
     */
    private fun List<Intent?>.filterHomeIntents(): List<Intent> {
        var result: List<Intent?> = this
        if (!RWApplication.isConfirmScreenOpen) {
            val mutableResult = result.toMutableList()
            mutableResult.removeAll { it.isHomeScreenIntent() }
            result = mutableResult.toList()
        }
        return result.filterNotNull()
    }

    /**
     * Compares the target class name, so a null intent or an intent without a component never
     * counts as a home intent.
     */
    private fun Intent?.isHomeScreenIntent(): Boolean = this?.component?.className == HomeScreen::class.java.name

    /**
     * When enabled, everything except WhatsApp, mailto, sms and tel links returns true; those five
     * prefixes always reach the chooser in handleUrl.
     */
    private fun shouldOpenExternally(url: String): Boolean =
        externalLinksEnabled &&
            !url.startsWith("https://wa.me/") &&
            !url.startsWith("whatsapp://") &&
            !url.startsWith("mailto:") &&
            !url.startsWith("sms:") &&
            !url.startsWith("tel:")

    /**
     * Exact equality, so a trailing slash or query string makes the home check fail.
     */
    private fun isHomePage(url: String): Boolean = url == baseUrl

    private fun isProfilePage(url: String): Boolean = url == "$baseUrl${context.getString(R.string.profile_url)}"

    private fun isEditProfilePage(url: String): Boolean = url == "$baseUrl${context.getString(R.string.edit_profile_url)}"

    private fun isProgramPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.program_page_trigger)}")

    /**
     * Requires both the DL menu trigger under baseUrl and the file trigger anywhere in the URL.
     */
    private fun isDlFilePage(url: String): Boolean =
        url.contains("$baseUrl${context.getString(R.string.dl_menu_page_trigger)}") && url.contains(context.getString(R.string.dl_file_page_trigger_new))

    private fun isDlFolderPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.dl_folder_page_trigger)}")

    private fun isDlMenuPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.dl_menu_page_trigger)}")

    private fun isLeaderboardsPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.leader_boards)}")

    private fun isSpecificLeaderboardPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.specific_leader_board)}")

    private fun isAttributeLeaderboardPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.attribute_leader_board)}")

    private fun isCommunityLeaderboardPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.community_leader_board)}")

    private fun isCommunitiesPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.communities)}")

    private fun isSpecificCommunityPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.specific_community)}")

    private fun isSpecificDiscussionPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.specific_discussion)}")

    private fun isDiscussionsPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.discussions)}")

    private fun isHelpPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.help_page_trigger)}")

    /**
     * Takes the text after the last slash; a URL ending in a slash gives an empty route, which
     * counts as the plain help page, and so does a route equal to the help trigger itself.
     */
    private fun isHelpDetailPage(url: String): Boolean {
        val helpRoute = url.substring(url.lastIndexOf('/') + 1)
        return helpRoute.isNotEmpty() && helpRoute != context.getString(R.string.help_page_trigger)
    }

    private fun isContactUsPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.contact_us)}")

    private fun isConversationsPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.conversations)}")

    private fun isReportPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.report_page_trigger)}")

    private fun isTasksHistoryPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.tasks_history_url)}")

    private fun isTasksUrlPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.tasks_url)}")

    private fun isTasksPage(url: String): Boolean = url.contains("$baseUrl${context.getString(R.string.tasks)}")

    /**
     * Matches any URL containing baseUrl followed by users/, including widget URLs, which the
     * caller tests first.
     */
    private fun isUsersPage(url: String): Boolean = url.contains("${baseUrl}users/")

    private fun isWidgetUsersPage(url: String): Boolean = url.contains("${baseUrl}users/") && url.contains("widgets/")

    private fun isTodoNotification(url: String): Boolean {
        val todo = gson.fromJsonOrNull(url, CommonFirebaseResponse::class.java)
        return when (todo?.title) {
            "core.todo.new", "core.todo.reminder" -> true
            else -> false
        }
    }

    /**
     * Two fixed path prefixes route to the page listener instead of an activity.
     */
    private fun isTeamReportPage(url: String): Boolean =
        url.contains("${baseUrl}my-team/users-by-consultant-param/") || url.contains("${baseUrl}qualification-report/view/")

    /**
     * Needs both the app's deep-link scheme at the start and the open-app marker anywhere in the
     * string.
     */
    private fun isOpenAppDeepLink(url: String): Boolean =
        url.startsWith(context.getString(R.string.open_app_deep_scheme)) && url.contains(context.getString(R.string.open_app_deep_link))

    private fun todoIntent(url: String): Intent {
        val todo = gson.fromJsonOrNull(url, TodoNewFirebaseResponse::class.java)
        val intent = Intent(context, TodoListActivity::class.java)
        intent.putExtra("todo_item_id_extra", todo?.id)
        intent.putExtra("todo_item_title_extra", todo?.todoTitle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Returns null when no user is signed in; CLEAR_TOP reuses an existing ProfileScreen already
     * in the task.
     */
    private fun profileIntent(): Intent? {
        val userId = userDataManager.currentUser?.id ?: return null
        val intent = Intent(context, ProfileScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("user_id_extra", userId)
        return intent
    }

    private fun editProfileIntent(): Intent {
        val intent = Intent(context, EditProfileScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * One trailing slash is dropped first, so ".../123/" and ".../123" both yield program id 123
     * and open BraraNiaScreen; a non-numeric last segment opens TaskProgramsScreen.
     */
    private fun braraNiaIntent(url: String): Intent {
        val truncatedUrl = if (url.endsWith("/")) {
            url.substring(0, url.lastIndexOf("/"))
        } else {
            url
        }
        val programId = truncatedUrl.substringAfterLast("/").toLongOrNull()
        val intent: Intent
        if (programId != null) {
            intent = Intent(context, BraraNiaScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("program_page_trigger_extra", programId)
        } else {
            intent = Intent(context, TaskProgramsScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("task_programs", "task_programs")
        }
        return intent
    }

    /**
     * The id is kept as a string, taken after the last slash; a trailing slash gives an empty id.
     */
    private fun dlItemIntent(url: String): Intent {
        val id = url.substring(url.lastIndexOf("/") + 1)
        val intent = Intent(context, ViewDLItemScreen::class.java)
        intent.putExtra("dl_file_id_extra", id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Same id extraction and extra key as dlItemIntent, but opens the folder screen.
     */
    private fun folderIntent(url: String): Intent {
        val id = url.substring(url.lastIndexOf("/") + 1)
        val intent = Intent(context, ViewFolderScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("dl_file_id_extra", id)
        return intent
    }

    private fun faqDetailIntent(url: String): Intent {
        // The id is the text after the last hyphen, e.g. "...#item-42" gives "42"; with no hyphen
        // the whole URL is used.
        val id = url.substring(url.lastIndexOf('-') + 1)
        val intent = Intent(context, FAQDetailsScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("help_page_details_trigger_extra", id)
        return intent
    }

    private fun faqSlugIntent(url: String): Intent {
        // The slug is the last path segment; isHelpDetailPage has already ensured it is non-empty.
        val id = url.substring(url.lastIndexOf('/') + 1)
        val intent = Intent(context, FAQDetailsScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("help_page_slug_extra", id)
        return intent
    }

    private fun taskHistoryIntent(url: String): Intent {
        val baseUrlWithRoute: String = "$baseUrl${context.getString(R.string.tasks_history_url)}"
        val selectedTagsIds = mutableListOf<Long>()
        val selectedProgramsIds = mutableListOf<Long>()
        val selectedStatuses = arrayListOf<String>()

        // After the route prefix is removed, each &-separated part is classified by the first of
        // tag, braraNia or status that its text contains. For "?tag=5&status=done&tag=x" this
        // gives tags [5] and statuses ["done"], and the non-numeric tag is dropped.
        url.removePrefix(baseUrlWithRoute).split("&").forEach {
            val value = it.substring(it.lastIndexOf('=') + 1)
            when {
                it.contains("tag") -> {
                    value.toLongOrNull()?.let { tag ->
                        selectedTagsIds.add(tag)
                    }
                }

                it.contains("braraNia") -> {
                    value.toLongOrNull()?.let { program ->
                        selectedProgramsIds.add(program)
                    }
                }

                it.contains("status") -> {
                    selectedStatuses.add(value)
                }
            }
        }
        val intent = Intent(context, TaskHistoryScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Each filter extra is added only when its list is non-empty, so absent keys mean no
        // filter.
        selectedProgramsIds.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("selected_programs_hydra_ids", selectedProgramsIds.toLongArray())
        }
        selectedStatuses.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("selected_statuses", selectedStatuses)
        }
        selectedTagsIds.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("selected_tags_ids", selectedTagsIds.toLongArray())
        }

        return intent
    }

    @Suppress("LocalVariableName")
    private fun userTaskIntent(url: String): Intent {
        val intent = Intent(context, UserTaskDetailsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Plain task URLs put the last segment under the user-task key; URLs ending in /view use
        // the selected-task key. A non-numeric id gives null in either case.
        if (!url.endsWith("/view")) {
            val id = url.substring(url.lastIndexOf('/') + 1)
            intent.putExtra("user_task_extra_id", id.toLongOrNull())
        } else {
            // replace removes every "/view", not just the trailing one, before the last segment is
            // read.
            val URLWithoutEndSpace = url.replace("/view", "")
            val id = URLWithoutEndSpace.substring(URLWithoutEndSpace.lastIndexOf("/") + 1)
            intent.putExtra("selected_task_extra_id", id.toLongOrNull())
        }
        return intent
    }

    private fun communityIntent(url: String): Intent? {
        // A non-numeric id yields null, which filterHomeIntents removes.
        val id = lastSegmentOf(url).toLongOrNull() ?: return null
        val intent = Intent(context, CommunityDetailsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("selected_community_extra_id", id)
        return intent
    }

    private fun discussionIntent(url: String): Intent? {
        val id = lastSegmentOf(url).toLongOrNull() ?: return null
        // The discussion intent comes from IntentFactory; only the NEW_TASK flag is added here.
        val intent = IntentFactory.createDiscussionIntent(context, id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun userProfileIntent(url: String): Intent? {
        if (profileEnabled) {
            // Null is returned both when profiles are disabled and when the last segment is not
            // numeric.
            val id = lastSegmentOf(url).toLongOrNull() ?: return null
            val intent = Intent(context, ProfileScreen::class.java)
            intent.putExtra("user_id_extra", id)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
        return null
    }

    /**
     * Uri parsing ignores the query and fragment, so ".../users/42?tab=1" gives "42"; the
     * substring fallback is used only when Uri finds no path segment.
     */
    private fun lastSegmentOf(url: String): String =
        Uri.parse(url).lastPathSegment ?: url.substring(url.lastIndexOf("/") + 1)

    private fun leaderboardIntent(url: String): Intent {
        // The leaderboard id is passed as a raw string, not parsed to a number.
        val id = url.substring(url.lastIndexOf("/") + 1)
        val intent = Intent(context, LeaderboardDetailsScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("leaderboard_id_extra", id)
        return intent
    }

    private fun String.appendAccessToken(): String {
        // The "Bearer " prefix is stripped; with no user or no token, the URL is returned
        // unchanged.
        val accessToken = userDataManager.currentUser?.accessToken?.replace("Bearer ", "") ?: return this
        // Uses & when a query already exists, so "a?x=1" becomes "a?x=1&access_token=T".
        return if (contains("?")) {
            "${this}&access_token=$accessToken"
        } else {
            "$this?access_token=$accessToken"
        }
    }

    /**
     * Recomputed from urlProvider on every read, so each predicate in handleUrl calls it again.
     */
    private val baseUrl: String
        get() = urlProvider.getGrowUrl(context.applicationContext)
}
