/*
 * Turns menu selections into NavController navigation and keeps a history of selected item ids.
 * navigate sorts a MenuItem by type, packs any NavigationItem into a Bundle and hands off to
 * navigateToScreen, which maps the DefaultScreenName to a navigation action and records the item
 * id; navigateToItemOrDefault does the same for a raw resource id. The history deque is shared by
 * these paths: each recorded forward navigation pushes an id and syncHistory pops one, so
 * reselecting the last item can be told apart from a new selection.
 */
package menu

import android.os.Bundle
import androidx.navigation.NavController
import app.util.navigateTo
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.core.navigation.model.NavigationItem
import java.util.UUID

internal class MenuNavigator() {

    /**
     * Item ids in selection order; the last entry is what navigateToScreen compares against to
     * detect reselecting the same item, and syncHistory removes from the end.
     */
    val history: ArrayDeque<String> = ArrayDeque()

    /**
     * Start destinations that mark a navigation-bar graph; syncHistory keeps history intact while
     * the current graph starts at one of these.
     */
    private val menuItemIds = listOf(
        R.id.fragmentMenuMore,
        R.id.toDoItemDetailsFragment,
        R.id.contactDetailsFragment,
        R.id.velteRelFragment
    )

    private fun navigateToScreen(
        name: DefaultScreenName, id: String, navController: NavController?, bundle: Bundle? = null,
        isMenu: Boolean = false
    ) {
        // Every screen except MORE is opened with clearPrevious set, e.g. FAQ passes true and MORE
        // passes false.
        val clearPrevious = name != DefaultScreenName.MORE
        val destinationId = when (name) {
            DefaultScreenName.DIGITAL_LIBRARY -> R.id.action_open_fragmentEvveVex
            DefaultScreenName.COMMUNITIES -> R.id.action_open_fragmentMenuCommunity
            DefaultScreenName.HOME -> R.id.action_open_fragmentMenuTask
            DefaultScreenName.MORE -> R.id.action_open_fragmentMenuMore
            DefaultScreenName.ACTIVITY -> R.id.action_open_fragmentMenuFeed
            DefaultScreenName.CONTACT_US -> R.id.action_open_fragmentContactUs
            DefaultScreenName.DISCUSSIONS -> R.id.action_open_fragmentDiscussions
            DefaultScreenName.FAQ -> R.id.action_open_fragmentFAQ
            DefaultScreenName.LEADERBOARDS -> R.id.action_open_fragmentMenuLeaderboards
            DefaultScreenName.MANAGEMENT -> R.id.action_open_fragmentManagement
            DefaultScreenName.MESSAGES -> R.id.action_open_fragmentConversations
            DefaultScreenName.PROGRESS -> R.id.action_open_fragmentMenuProgress
            DefaultScreenName.PREFERENCES -> R.id.action_open_fragmentMenuSettings
            DefaultScreenName.CUSTOM_CONTENT -> R.id.action_open_fragmentMenuCustomContent
            DefaultScreenName.CUSTOM_FAQ -> R.id.action_open_fragmentCustomFAQ
            DefaultScreenName.CUSTOM_REPORT -> R.id.action_open_fragmentMenuReport
            DefaultScreenName.REPORTS -> R.id.action_open_fragmentMenuReports
            DefaultScreenName.OPP_MAN -> R.id.action_open_opportunity_manager_navigation
            DefaultScreenName.TO_DO_LIST -> R.id.action_open_todo_list
            DefaultScreenName.CONTACT_LIST -> R.id.action_open_contact_list
            DefaultScreenName.ENROLLMENT_LIST -> R.id.action_open_enrollment_list
            DefaultScreenName.UNKNOWN -> return
        }

        navController?.let { navCon ->
            val currentNavBgDestination = navCon.currentDestination
            val currentNavBgGraph = currentNavBgDestination?.parent
            // The node is searched first in the graph that holds the current destination, then in
            // the root graph; it is null when neither contains destinationId.
            val action = currentNavBgGraph?.findNode(destinationId) ?: navCon.graph.findNode(destinationId)

            // Selecting the same menu item again pops back to its destination
            val doubleClick = history.lastOrNull() == id
            // Only a menu-originated tap on the item already last in history takes this branch,
            // which leaves history unchanged and passes the resolved node id as the second
            // argument.
            if (isMenu && doubleClick) {
                navCon.navigateTo(destinationId, action?.id, bundle, clearPrevious)
            } else {
                // The id is recorded unless the resolved node is fragmentMenuMore; a null node
                // also records it, since null differs from that id. Example: history [a], id b,
                // node for FAQ gives [a, b].
                if (action?.id != R.id.fragmentMenuMore) {
                    history.add(id)
                }
                navCon.navigateTo(destinationId, null, bundle, clearPrevious)
            }
        }
    }

    /**
     * Only ScreenMenuItem and MoreMenuItem lead to navigateToScreen; the caller's bundle is used
     * only for CustomFAQ items, while the other custom types get a fresh Bundle.
     */
    fun navigate(menuItem: MenuItem, navController: NavController?, bundle: Bundle? = null, isMenu: Boolean = false) {
        when(menuItem) {
            is MenuItem.MoreMenuItem -> {
                navigateToScreen(menuItem.screenName, menuItem.uuid, navController, null, isMenu)
            }

            is MenuItem.ScreenMenuItem -> {
                when(val item = menuItem.navigationItem) {
                    is NavigationItem.DefaultItem -> {
                        when(val screen = menuItem.navigationItem.screen) {
                            else -> {
                                navigateToScreen(
                                    screen?.screen ?: DefaultScreenName.UNKNOWN,
                                    menuItem.uuid,
                                    navController,
                                    null,
                                    isMenu
                                )
                            }
                        }
                    }

                    is NavigationItem.CustomContent -> {
                        val navBundle = Bundle().apply {
                            val extra = "custom_content_extra"
                            // The item itself goes in as a Parcelable under a per-type key for the
                            // target screen to read.
                            putParcelable(extra, item)
                        }
                        navigateToScreen(menuItem.screenName, menuItem.uuid, navController, navBundle, isMenu)
                    }

                    is NavigationItem.CustomFAQ -> {
                        // The caller's bundle is reused here, so the FAQ extra and arrow flag are
                        // written into the object the caller passed.
                        val navBundle = bundle ?: Bundle()
                        navBundle.apply {
                            val extra = "custom_faq_extra"
                            putParcelable(extra, item)
                        }

                        if (menuItem.arrowUpEnabled) {
                            navBundle.putBoolean("arrow_up_enabled_extra", true)
                        }
                        navigateToScreen(menuItem.screenName, menuItem.uuid, navController, navBundle, isMenu)
                    }

                    is NavigationItem.CustomReport -> {
                        val navBundle = Bundle().apply {
                            val extra = "custom_report_extra"
                            putParcelable(extra, item)
                        }
                        if (menuItem.arrowUpEnabled) {
                            navBundle.putBoolean("arrow_up_enabled_extra", true)
                        }
                        navigateToScreen(menuItem.screenName, menuItem.uuid, navController, navBundle, isMenu)
                    }

                    is NavigationItem.ReportsItem -> {
                        val navBundle = Bundle().apply {
                            val extra = "reports_extra"
                            putParcelable(extra, item)
                        }
                        navigateToScreen(menuItem.screenName, menuItem.uuid, navController, navBundle, isMenu)
                    }
                }
                return
            }
            // hidden and logout items open no screen
            else -> {}
        }
    }

    /**
     * Skips the screen-name mapping and navigates straight to itemResId without clearing previous
     * entries. With the default random uuid, the recorded entry is not expected to match any later
     * menu item id, so the next tap is not treated as a reselection.
     */
    fun navigateToItemOrDefault(itemResId: Int?, uuid: String = UUID.randomUUID().toString(), navController: NavController?, bundle: Bundle? = null) {
        if (itemResId == null || navController == null) return

        val currentNavBgDestination = navController.currentDestination
        val currentNavBgGraph = currentNavBgDestination?.parent
        val action = currentNavBgGraph?.findNode(itemResId) ?: navController.graph.findNode(itemResId)

        if (action?.id != R.id.fragmentMenuMore) {
            history.add(uuid)
        }

        navController.navigateTo(itemResId, null, bundle, false)
    }

    /**
     * Pops one history entry unless history is empty or the current graph starts at a
     * navigation-bar screen. Example: history [a, b] in a graph starting at contactDetailsFragment
     * stays [a, b]; from any other start it becomes [a].
     */
    fun syncHistory(navController: NavController?) {
        val navigationBar = navController?.currentDestination?.parent
        val navigationBarDestination = navigationBar?.startDestination
        // Checked before touching the back stack
        val isNavigationBarScreen = navigationBarDestination in menuItemIds
        val currentNavBgEntry = navController?.currentBackStackEntry
        if (history.size > 0 && !isNavigationBarScreen) {
            history.removeLast()
        }
    }
}
